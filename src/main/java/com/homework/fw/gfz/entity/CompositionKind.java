package com.homework.fw.gfz.entity;

import java.util.List;

/**
 * Answer of the composition category request: grades, genres, word counts and levels.
 */
public class CompositionKind {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<GradeBean> grade;
        private List<TypeBean> type;
        private List<LevelBean> level;
        private List<WordBean> word;

        public List<GradeBean> getGrade() {
            return grade;
        }

        public List<TypeBean> getType() {
            return type;
        }

        public List<LevelBean> getLevel() {
            return level;
        }

        public List<WordBean> getWord() {
            return word;
        }

        /**
         * One school grade, e.g. 一年级.
         */
        public static class GradeBean {
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * One word-count class, e.g. 300字.
         */
        public static class WordBean {
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * One genre.
         */
        public static class TypeBean {
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * One school level: 小学, 初中 or 高中.
         */
        public static class LevelBean {
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}

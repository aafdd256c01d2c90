package com.homework.fw.gfz.entity;

import java.util.List;

/**
 * Answer of the composition category request: grades, genres, word counts and levels.
 */
public class CompositionKind extends BaseEntity {
    private DataBean data;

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
         * What every category has: its id (sent as a filter) and its name (shown).
         */
        public static class Category {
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
         * One school grade, e.g. 一年级.
         */
        public static class GradeBean extends Category {
        }

        /**
         * One word-count class, e.g. 300字.
         */
        public static class WordBean extends Category {
        }

        /**
         * One genre.
         */
        public static class TypeBean extends Category {
        }

        /**
         * One school level: 小学, 初中 or 高中.
         */
        public static class LevelBean extends Category {
        }
    }
}

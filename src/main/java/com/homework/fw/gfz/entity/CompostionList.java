package com.homework.fw.gfz.entity;

import java.util.List;

/**
 * One page of the composition list.
 */
public class CompostionList extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Page count for the current filters.
         */
        private int pages;
        private List<ListBean> list;

        public int getPages() {
            return pages;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One composition row.
         */
        public static class ListBean {
            private int id;
            private String name;
            private String writer;
            private String time;
            private int gradeId;
            private int wordId;
            private int typeId;

            public ListBean() {
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getWriter() {
                return writer;
            }

            public String getTime() {
                return time;
            }

            public int getGradeId() {
                return gradeId;
            }

            public int getWordId() {
                return wordId;
            }

            public int getTypeId() {
                return typeId;
            }
        }
    }
}

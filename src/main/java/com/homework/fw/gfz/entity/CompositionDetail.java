package com.homework.fw.gfz.entity;

/**
 * One composition with its HTML body.
 */
public class CompositionDetail extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String name;
        private String writer;
        private String time;
        /**
         * HTML body.
         */
        private String content;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getWriter() {
            return writer;
        }

        public String getTime() {
            return time;
        }

        public String getContent() {
            return content;
        }
    }
}

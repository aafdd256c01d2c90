package com.homework.fw.gfz.entity;

import java.util.List;

/**
 * Answer of an idiom lookup.
 */
public class Phrase extends BaseEntity {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String name;
        private String pinyin;
        /** explanation */
        private String chengyujs;
        /** radical */
        private String bushou;
        /** first character */
        private String head;
        private String example;
        /** source */
        private String from_;
        /** citation */
        private String yinzhengjs;
        /** grammar */
        private String yufa;
        /** synonyms */
        private List<String> tongyi;
        /** antonyms */
        private List<String> fanyi;

        public String getName() {
            return name;
        }

        public String getPinyin() {
            return pinyin;
        }

        public String getChengyujs() {
            return chengyujs;
        }

        public String getBushou() {
            return bushou;
        }

        public String getHead() {
            return head;
        }

        public String getExample() {
            return example;
        }

        public String getFrom_() {
            return from_;
        }

        public String getYinzhengjs() {
            return yinzhengjs;
        }

        public String getYufa() {
            return yufa;
        }

        public List<String> getTongyi() {
            return tongyi;
        }

        public List<String> getFanyi() {
            return fanyi;
        }
    }
}

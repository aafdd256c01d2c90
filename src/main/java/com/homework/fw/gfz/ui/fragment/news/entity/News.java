/*
 * Holds one parsed news answer: result wraps a list of articles, and each article carries a title,
 * an author name, up to three thumbnail picture addresses and the article's own address. The
 * classes expose getters only, and nothing shown here sets the fields.
 */
package com.homework.fw.gfz.ui.fragment.news.entity;

import com.homework.fw.gfz.entity.BaseEntity;

import java.util.List;

/**
 * Answer of a news category request.
 */
public class News extends BaseEntity {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * No initializer, so it stays null until filled; getData hands back the stored list
         * itself, not a copy.
         */
        private List<Data> data;

        public List<Data> getData() {
            return data;
        }

        /**
         * One article; the second and third pictures are null when absent.
         */
        public static class Data {
            private String title;
            private String author_name;
            private String thumbnail_pic_s;
            private String thumbnail_pic_s02;
            private String thumbnail_pic_s03;
            private String url;

            public String getTitle() {
                return title;
            }

            public String getAuthor_name() {
                return author_name;
            }

            public String getThumbnail_pic_s() {
                return thumbnail_pic_s;
            }

            public String getThumbnail_pic_s02() {
                return thumbnail_pic_s02;
            }

            public String getThumbnail_pic_s03() {
                return thumbnail_pic_s03;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}

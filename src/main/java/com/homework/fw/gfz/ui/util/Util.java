package com.homework.fw.gfz.ui.util;

import com.homework.fw.gfz.entity.CompositionKind;
import com.homework.fw.gfz.https.Urls;

import java.util.List;
import java.util.Random;

/**
 * Names of the composition categories by id, from the lists loaded at startup.
 */
public class Util {
    private static final Random RANDOM = new Random();

    /**
     * Grade name for the id, or "" when unknown.
     */
    public static String getGradle(int gradeId) {
        List<CompositionKind.DataBean.GradeBean> list = Urls.Grade;
        if (list != null) {
            for (CompositionKind.DataBean.GradeBean bean : list) {
                if (bean.getId() == gradeId) return nonNull(bean.getName());
            }
        }
        return "";
    }

    /**
     * Word-count name for the id, or "" when unknown.
     */
    public static String getWords(int wordId) {
        List<CompositionKind.DataBean.WordBean> list = Urls.Word;
        if (list != null) {
            for (CompositionKind.DataBean.WordBean bean : list) {
                if (bean.getId() == wordId) return nonNull(bean.getName());
            }
        }
        return "";
    }

    /**
     * Genre name for the id, or "" when unknown.
     */
    public static String getType(int typeId) {
        List<CompositionKind.DataBean.TypeBean> list = Urls.Type;
        if (list != null) {
            for (CompositionKind.DataBean.TypeBean bean : list) {
                if (bean.getId() == typeId) return nonNull(bean.getName());
            }
        }
        return "";
    }

    /**
     * A random number from min to max, both included.
     */
    public static int getNum(int min, int max) {
        return min + RANDOM.nextInt(max - min + 1);
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}

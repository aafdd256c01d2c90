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
        return nameOf(Urls.Grade, gradeId);
    }

    /**
     * Word-count name for the id, or "" when unknown.
     */
    public static String getWords(int wordId) {
        return nameOf(Urls.Word, wordId);
    }

    /**
     * Genre name for the id, or "" when unknown.
     */
    public static String getType(int typeId) {
        return nameOf(Urls.Type, typeId);
    }

    /**
     * A random number from min to max, both included.
     */
    public static int getNum(int min, int max) {
        return min + RANDOM.nextInt(max - min + 1);
    }

    private static String nameOf(List<? extends CompositionKind.DataBean.Category> list, int id) {
        if (list != null) {
            for (CompositionKind.DataBean.Category bean : list) {
                if (bean.getId() == id) return bean.getName() == null ? "" : bean.getName();
            }
        }
        return "";
    }
}

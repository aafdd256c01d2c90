package com.homework.fw.gfz.https;

import com.homework.fw.gfz.entity.CompositionKind;

import java.util.List;

/**
 * Where the data service is, and the composition categories loaded at startup (null until then).
 */
public class Urls {
    /**
     * Base address of the data service; the start command and tests may change it.
     */
    public static String BASE_URL = "http://localhost:8765/";

    static final String COMPOSITION_KIND = "composition/kind";
    static final String COMPOSITION_LIST = "composition/list";
    static final String COMPOSITION_DETAIL = "composition/detail";
    static final String IDIOM = "idiom";
    static final String NEWS = "news";

    /**
     * Grades by index: 0-6 primary, 7-10 junior, 11 and on senior.
     */
    public static List<CompositionKind.DataBean.GradeBean> Grade;
    public static List<CompositionKind.DataBean.TypeBean> Type;
    public static List<CompositionKind.DataBean.LevelBean> Level;
    public static List<CompositionKind.DataBean.WordBean> Word;
}

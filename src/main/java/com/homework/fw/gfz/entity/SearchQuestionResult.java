package com.homework.fw.gfz.entity;

import java.util.List;

/**
 * Answer of the photo question search: the matching questions, best first.
 */
public class SearchQuestionResult {
    private List<QuestionEntity> questions;

    public List<QuestionEntity> getQuestions() {
        return questions;
    }
}

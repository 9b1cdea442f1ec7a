package com.evdafen.yxtest.data;

/**
 * The test item each question refers to (the "item" of QuestionsBean, next to its item_id): the
 * same record as the question set's own item.
 */
public class QdItemBean extends QItemBean {
}

package com.evdafen.yxtest.data;

/**
 * A11 report: the body of loadDataForA11. It has the same shape as the A14 report (results,
 * advantage, scotoma and the SvgTableView coordinates), so A11.DataBean is A14's.
 */
public class A11 extends A14 {
}

package cn.alvarel.alvarel2b.model;

/**
 * 素质单项详情：评分标准和学生成绩，与机能详情同形
 */
public class HeadSportQualityDetailsModel extends HeadSportFunctionModel {
}

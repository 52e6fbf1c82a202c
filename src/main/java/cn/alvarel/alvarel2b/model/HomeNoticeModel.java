package cn.alvarel.alvarel2b.model;

/**
 * One row of the home-school notice list (noticep lists.json).
 */
public class HomeNoticeModel extends NoticeListModel<ReceiverModel> {
}

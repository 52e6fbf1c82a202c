package cn.alvarel.alvarel2b.model;

/**
 * Home-school notice detail (noticep detail.json); the receiver tells the classes or grades it went to.
 */
public class HomeDetailModel extends NoticeDetailModel<ReceiverModel> {
}

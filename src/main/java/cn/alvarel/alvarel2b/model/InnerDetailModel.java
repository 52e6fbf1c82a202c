package cn.alvarel.alvarel2b.model;

import java.util.ArrayList;

/**
 * School notice detail (noticet detail.json); the receiver is the list of receiver names.
 */
public class InnerDetailModel extends NoticeDetailModel<ArrayList<String>> {
}

package cn.alvarel.alvarel2b.model;

/**
 * An entry of a notice's comment list (AnnouncementDetail.comment_lists); no field of it is read.
 */
public class Comment {
}

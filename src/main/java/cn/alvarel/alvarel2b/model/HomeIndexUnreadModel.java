package cn.alvarel.alvarel2b.model;

import java.io.Serializable;

/**
 * 首页未读数(登录返回的unread)。No field of it is read, so none is kept.
 */
public class HomeIndexUnreadModel implements Serializable {
    /**
     * A fixed id keeps stored instances readable if fields are added.
     */
    private static final long serialVersionUID = -12345678987654321L;
}

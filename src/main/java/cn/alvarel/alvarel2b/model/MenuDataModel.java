/*
 * One home menu entry that Gson fills. It is Serializable so the menu data can be stored or passed
 * along with login data.
 */
package cn.alvarel.alvarel2b.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 首页菜单项(登录返回的menu_data)，决定显示哪些功能图标
 */
public class MenuDataModel implements Serializable {
    /**
     * A fixed id lets Java serialization accept saved instances as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = -12345678987654321L;

    @Expose
    private int id;

    @Expose
    private int status;

    @Expose
    private String name;

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }
}

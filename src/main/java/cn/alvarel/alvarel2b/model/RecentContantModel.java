/*
 * Plain holder for one recent conversation, filled through setters for the recent-contact list. It
 * carries no Gson annotations, so it is built field by field rather than parsed. All values,
 * counts included, are Strings, so the list code must parse unreadCount before comparing it with
 * zero.
 */
package cn.alvarel.alvarel2b.model;

/**
 * 最近联系人：对方信息、最后一条消息和未读数，由本地数据库组装
 */
public class RecentContantModel {

    private String id;
    private String name;
    private String sex;
    private String avartar;
    private String content;
    private String date;
    private String contentType;
    /**
     * Kept as text; "3" must be parsed to 3, and passing a null count to Integer.parseInt throws.
     */
    private String unreadCount;
    /**
     * "1" teacher, "0" parent.
     */
    private String personType;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public String getAvartar() {
        return avartar;
    }

    public String getContent() {
        return content;
    }

    public String getDate() {
        return date;
    }

    public String getContentType() {
        return contentType;
    }

    public String getUnreadCount() {
        return unreadCount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setAvartar(String avartar) {
        this.avartar = avartar;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setUnreadCount(String unreadCount) {
        this.unreadCount = unreadCount;
    }

    public void setPersonType(String personType) {
        this.personType = personType;
    }

    @Override
    public String toString() {
        // Unset fields print as the text null inside the quotes, e.g. name='null', so an empty
        // name and a missing one look different in logs.
        return "RecentContantModel{id='" + id + "', name='" + name + "', sex='" + sex
                + "', avartar='" + avartar + "', content='" + content + "', date='" + date
                + "', contentType='" + contentType + "', unreadCount='" + unreadCount
                + "', personType='" + personType + "'}";
    }
}

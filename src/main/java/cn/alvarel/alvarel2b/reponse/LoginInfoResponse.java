/*
 * Holds the login reply: a key, address strings and tokens, the current term, user info, menu and
 * module-permission lists, and an unread model. Gson fills the exposed fields directly, while the
 * getters for the two IM addresses add a scheme when read. The class is Serializable, so a whole
 * instance can be written out and restored.
 */
package cn.alvarel.alvarel2b.reponse;

import cn.alvarel.alvarel2b.model.HomeIndexUnreadModel;
import cn.alvarel.alvarel2b.model.MenuDataModel;
import cn.alvarel.alvarel2b.model.ModulePower;
import cn.alvarel.alvarel2b.model.QiNiuModel;
import cn.alvarel.alvarel2b.model.UserInfoModel;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;

public class LoginInfoResponse implements Serializable {
    /**
     * Fixed so that serialized instances still load after the class changes, as long as the field
     * types stay compatible. Serializing also needs every non-null field value to be serializable
     * itself.
     */
    private static final long serialVersionUID = -12345678987654321L;
    @Expose
    private String key;
    @Expose
    private String im_api;
    @Expose
    private HomeIndexUnreadModel unread;
    @Expose
    private String current_term;
    @Expose
    private QiNiuModel qiniu;
    @Expose
    private int is_contact_update;
    @Expose
    private ArrayList<MenuDataModel> menu_data;
    //班级列表
    @Expose
    private ArrayList<String> group_names;
    //维课接口名
    @Expose
    private String weike_url;
    @Expose
    private String weike_token;
    @Expose
    private String im_url;
    @Expose
    private UserInfoModel user_info;
    @Expose
    private ArrayList<ModulePower> module_power;

    public String getCurrent_term() {
        return current_term;
    }

    public ArrayList<String> getGroup_names() {
        return group_names;
    }

    public String getIm_api() {
        return im_api.startsWith("http://") || im_api.startsWith("https://") ? im_api : "http://" + im_api;
    }

    public String getIm_url() {
        return im_url.startsWith("http://") || im_url.startsWith("https://") ? im_url : "http://" + im_url;
    }

    public int getIs_contact_update() {
        return is_contact_update;
    }

    public String getKey() {
        return key;
    }

    public ArrayList<MenuDataModel> getMenu_data() {
        return menu_data;
    }

    public ArrayList<ModulePower> getModule_power() {
        return module_power;
    }

    public QiNiuModel getQiniu() {
        return qiniu;
    }

    public HomeIndexUnreadModel getUnread() {
        return unread;
    }

    public UserInfoModel getUser_info() {
        return user_info;
    }

    public String getWeike_token() {
        return weike_token;
    }

    public String getWeike_url() {
        return weike_url;
    }

    public void setCurrent_term(String current_term) {
        this.current_term = current_term;
    }

    public void setGroup_names(ArrayList<String> group_names) {
        this.group_names = group_names;
    }

    public void setIm_api(String im_api) {
        this.im_api = im_api;
    }

    public void setIm_url(String im_url) {
        this.im_url = im_url;
    }

    public void setIs_contact_update(int is_contact_update) {
        this.is_contact_update = is_contact_update;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setMenu_data(ArrayList<MenuDataModel> menu_data) {
        this.menu_data = menu_data;
    }

    public void setModule_power(ArrayList<ModulePower> module_power) {
        this.module_power = module_power;
    }

    public void setQiniu(QiNiuModel qiniu) {
        this.qiniu = qiniu;
    }

    public void setUnread(HomeIndexUnreadModel unread) {
        this.unread = unread;
    }

    public void setUser_info(UserInfoModel user_info) {
        this.user_info = user_info;
    }

    public void setWeike_token(String weike_token) {
        this.weike_token = weike_token;
    }

    public void setWeike_url(String weike_url) {
        this.weike_url = weike_url;
    }
}

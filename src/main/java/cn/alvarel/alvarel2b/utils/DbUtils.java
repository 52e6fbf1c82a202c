package cn.alvarel.alvarel2b.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import cn.alvarel.alvarel2b.K12Application;
import cn.alvarel.alvarel2b.database.SchoolDbHelper;
import cn.alvarel.alvarel2b.model.ChatMsgModel;
import cn.alvarel.alvarel2b.model.ClassesModel;
import cn.alvarel.alvarel2b.model.RecentContantModel;
import cn.alvarel.alvarel2b.model.SortModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers over the per-school, per-user database for contacts, recent contacts and chat
 * messages. Each call opens its own database and closes it before returning. A null context skips
 * all work, and the method returns its default result.
 */
public class DbUtils {

    /**
     * 获取最近联系人(老师)的信息
     */
    public static RecentContantModel getRecentTeacher(Context context, String userId, String otherId) {
        RecentContantModel recentContantModel = new RecentContantModel();
        if (context != null) {
            SchoolDbHelper schoolDbHelper = SchoolDbHelper.getInstance(context, buildDbName());
            SQLiteDatabase sqLiteDatabase = schoolDbHelper.getReadableDatabase();
            Cursor cursor = null;
            try {
                // Picks the single newest message exchanged in either direction and joins it with
                // the teacher profile and the recent-contact row. A teacher without a recent row
                // or without messages yields no row.
                cursor = sqLiteDatabase.rawQuery("select name , sex , avartar , msg , msg_date ,  msg_type ,unread_count , recent.person_type , recent.other_id from all_teacher_table as teacher " +
                        "join recent_communcation_table as recent on recent.other_id = teacher.t_id " +
                        "join msg_table as msg " +
                        " where ((msg.recid = ? and msg.sendid = ?) or (msg.recid = ? and msg.sendid = ?))  and (recent.other_id = ?) order by msg.msg_date desc limit 1", new String[]{userId, otherId, otherId, userId, otherId});
                // When nothing matches, the model stays empty rather than null, so callers see
                // unset fields instead of a missing object.
                if (cursor.moveToFirst()) {
                    recentContantModel.setId(cursor.getString(cursor.getColumnIndex("other_id")));
                    recentContantModel.setName(cursor.getString(cursor.getColumnIndex("name")));
                    recentContantModel.setSex(cursor.getString(cursor.getColumnIndex("sex")));
                    recentContantModel.setAvartar(cursor.getString(cursor.getColumnIndex("avartar")));
                    recentContantModel.setContent(cursor.getString(cursor.getColumnIndex("msg")));
                    recentContantModel.setDate(cursor.getString(cursor.getColumnIndex("msg_date")));
                    recentContantModel.setContentType(cursor.getString(cursor.getColumnIndex("msg_type")));
                    // A null or empty unread_count is reported as "0", so callers always get a
                    // number string.
                    if (TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex("unread_count")))) {
                        recentContantModel.setUnreadCount("0");
                    } else {
                        recentContantModel.setUnreadCount(cursor.getString(cursor.getColumnIndex("unread_count")));
                    }
                    recentContantModel.setPersonType(cursor.getString(cursor.getColumnIndex("person_type")));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                sqLiteDatabase.close();
                schoolDbHelper.close();
            }
        }
        // Logged whether or not a row was found.
        CommonUtils.logWithTag("dbutils", recentContantModel.toString());
        return recentContantModel;
    }

    /**
     * 构建数据库名
     */
    private static String buildDbName() {
        // Each school and logged-in user pair gets its own database: school "7" and user "42" give
        // "alvarel_2b_db_7_42". The current school and login are read from the application
        // instance on every call.
        return "alvarel_2b_db_" + K12Application.getInstance().getSchool().getS_id() + "_"
                + K12Application.getInstance().getLoginInfo().getUser_info().getUser_id();
    }

    /**
     * 获取学校内全部班级
     */
    public static ArrayList<ClassesModel> getClasses(Context context) {
        ArrayList<ClassesModel> classesModels = new ArrayList<>();
        if (context != null) {
            SchoolDbHelper schoolDbHelper = SchoolDbHelper.getInstance(context, buildDbName());
            SQLiteDatabase sqLiteDatabase = schoolDbHelper.getReadableDatabase();
            Cursor cursor = null;
            try {
                // group by class_id yields one row per class, and class_name comes from one of
                // that class's student rows. Classes follow the order of the id column. There is
                // no catch, so a query error reaches the caller after cleanup.
                cursor = sqLiteDatabase.rawQuery("select class_id , class_name from all_stu_table group by class_id order by id", null);
                if (cursor != null && cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        ClassesModel classesModel = new ClassesModel();
                        CommonUtils.logMessage("class_name = " + cursor.getString(cursor.getColumnIndex("class_name")) + " class_id = " + cursor.getString(cursor.getColumnIndex("class_id")));
                        classesModel.setClass_id(cursor.getString(cursor.getColumnIndex("class_id")));
                        classesModel.setClass_name(cursor.getString(cursor.getColumnIndex("class_name")));
                        classesModels.add(classesModel);
                    }
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                sqLiteDatabase.close();
                schoolDbHelper.close();
            }
        }
        return classesModels;
    }

    /**
     * 查询10条与某个老师的聊天记录
     *
     * @param userId  本人的id
     * @param otherId 另一方id
     * @param msgDate 上次查询的最后一条消息的发送日期
     */
    public static ArrayList<ChatMsgModel> getTeacherChatMsgs(Context context, String userId, String otherId, String msgDate) {
        ArrayList<ChatMsgModel> chatMsgModels = new ArrayList<>();
        if (context != null) {
            SchoolDbHelper schoolDbHelper = SchoolDbHelper.getInstance(context, buildDbName());
            SQLiteDatabase sqLiteDatabase = schoolDbHelper.getReadableDatabase();
            Cursor cursor = null;
            try {
                // msgDate is an exclusive upper bound and limit 10 is the page size, so each call
                // returns the ten messages just older than msgDate. The two recid/sendid pairs
                // match both directions of the conversation. Message rows are tied to this contact
                // only through these ids in the where clause, not through a join condition.
                String q = "select name , sex , avartar , msg.msg_id , msg.msg ,  msg.msg_date , msg.msg_type , msg.recid , msg.sendid ,msg.msg_send_success , msg.is_resend from  all_teacher_table as teacher join recent_communcation_table as recent on recent.other_id = teacher.t_id  join msg_table as msg where ((msg.recid = ? and msg.sendid = ?) or  (msg.recid = ? and msg.sendid = ?)) and (msg.msg_date < ?) and recent.other_id = ? order by msg.msg_date desc limit 10";
                CommonUtils.logWithTag("dbutils", "QUERY_CHAT_MSG = " + q + " uid = " + userId + " otherid = " + otherId);
                // Argument order must follow the placeholders: user to other, other to user, the
                // date bound, then the contact id for recent.other_id.
                cursor = sqLiteDatabase.rawQuery(q, new String[]{userId, otherId, otherId, userId, msgDate, otherId});

                if (cursor != null && cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        ChatMsgModel msg = new ChatMsgModel();
                        msg.setMsgId(cursor.getString(cursor.getColumnIndex("msg_id")));
                        msg.setMsg(cursor.getString(cursor.getColumnIndex("msg")));
                        msg.setMsgDate(cursor.getString(cursor.getColumnIndex("msg_date")));
                        msg.setMsgType(cursor.getString(cursor.getColumnIndex("msg_type")));
                        msg.setRecId(cursor.getString(cursor.getColumnIndex("recid")));
                        msg.setSendId(cursor.getString(cursor.getColumnIndex("sendid")));
                        msg.setMsgSendSuccess(cursor.getInt(cursor.getColumnIndex("msg_send_success")));
                        // insertChatMsg and updateMsgResend write is_resend only as "1" or "0".
                        // Any value other than "1" counts as not needing a resend.
                        if (cursor.getString(cursor.getColumnIndex("is_resend")).equals("1")) {
                            msg.setIsNeedResend(true);
                        } else {
                            msg.setIsNeedResend(false);
                        }
                        // A message counts as from me exactly when its sender id equals userId.
                        if (cursor.getString(cursor.getColumnIndex("sendid")).equals(userId)) {
                            msg.setIsFromMe(true);
                        } else {
                            msg.setIsFromMe(false);
                        }
                        // The query returns newest first. Inserting each row at index 0 turns the
                        // page into oldest-first order. With dates 14 down to 5, the list ends as
                        // 5..14, and the caller asks for the next page with msgDate 5, the date of
                        // element 0.
                        chatMsgModels.add(0, msg);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                sqLiteDatabase.close();
                schoolDbHelper.close();
            }
        }
        return chatMsgModels;
    }

    /**
     * 插入一条聊天信息
     */
    public static void insertChatMsg(Context context, ChatMsgModel msg) {
        if (context != null) {
            SchoolDbHelper schoolDbHelper = SchoolDbHelper.getInstance(context, buildDbName());
            SQLiteDatabase sqLiteDatabase = schoolDbHelper.getWritableDatabase();
            try {
                // One write per transaction. Any exception skips setTransactionSuccessful, so
                // endTransaction in finally rolls the write back.
                sqLiteDatabase.beginTransaction();
                ContentValues contentValues = new ContentValues();
                contentValues.put("recid", msg.getRecId());
                contentValues.put("sendid", msg.getSendId());
                contentValues.put("msg", msg.getMsg());
                contentValues.put("msg_date", msg.getMsgDate());
                contentValues.put("msg_id", msg.getMsgId());
                contentValues.put("msg_type", msg.getMsgType());
                contentValues.put("msg_send_success", msg.getMsgSendSuccess());
                // is_resend is stored as the string "1" or "0". The readers treat only "1" as
                // needing a resend.
                if (msg.isNeedResend()) {
                    contentValues.put("is_resend", "1");
                } else {
                    contentValues.put("is_resend", "0");
                }
                // insert reports a failed row as -1 instead of throwing. The result is not
                // checked, so the transaction commits either way.
                sqLiteDatabase.insert("msg_table", null, contentValues);
                sqLiteDatabase.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The transaction must end before the database is closed; the helper is closed
                // last.
                sqLiteDatabase.endTransaction();
                sqLiteDatabase.close();
                schoolDbHelper.close();
            }
        }
    }

    /**
     * 清除全部老师或者全部学生信息
     *
     * @param personType "1" 为老师，"0" 为学生
     */
    public static void clearContacts(Context context, String personType) {
        if (context != null) {
            SchoolDbHelper schoolDbHelper = SchoolDbHelper.getInstance(context, buildDbName());
            SQLiteDatabase sqLiteDatabase = schoolDbHelper.getWritableDatabase();
            try {
                sqLiteDatabase.beginTransaction();
                // Only "1" clears teachers and "0" clears students. Any other personType deletes
                // nothing but still commits the empty transaction. There is no catch, so a delete
                // error rolls back and reaches the caller.
                if ("1".equals(personType)) {
                    sqLiteDatabase.delete("all_teacher_table", null, null);
                } else if ("0".equals(personType)) {
                    sqLiteDatabase.delete("all_stu_table", null, null);
                }
                sqLiteDatabase.setTransactionSuccessful();
            } finally {
                sqLiteDatabase.endTransaction();
                sqLiteDatabase.close();
                schoolDbHelper.close();
            }
        }
    }

    /**
     * 更新某一条消息的发送状态
     */
    public static void updateMsgSendSuccess(Context context, String msgId, int success) {
        if (context != null) {
            SchoolDbHelper schoolDbHelper = SchoolDbHelper.getInstance(context, buildDbName());
            SQLiteDatabase sqLiteDatabase = schoolDbHelper.getWritableDatabase();
            try {
                sqLiteDatabase.beginTransaction();
                ContentValues contentValues = new ContentValues();
                contentValues.put("msg_send_success", success);
                // Updates every row sharing this msg_id. An unknown id changes nothing and still
                // commits.
                sqLiteDatabase.update("msg_table", contentValues, "msg_id = ?", new String[]{msgId});
                sqLiteDatabase.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                sqLiteDatabase.endTransaction();
                sqLiteDatabase.close();
                schoolDbHelper.close();
            }
        }
    }

    /**
     * 插入一条最近联系人
     */
    public static void insertRecentContact(Context context, String otherId, String personType, String unreadCount, String created) {
        if (context != null) {
            SchoolDbHelper schoolDbHelper = SchoolDbHelper.getInstance(context, buildDbName());
            SQLiteDatabase sqLiteDatabase = schoolDbHelper.getWritableDatabase();
            try {
                sqLiteDatabase.beginTransaction();
                ContentValues contentValues = new ContentValues();
                contentValues.put("other_id", otherId);
                contentValues.put("person_type", personType);
                contentValues.put("unread_count", unreadCount);
                contentValues.put("created", created);
                // A separate row is added per call. isRecentContactExists lets callers choose
                // between this and updateRecentUnread.
                sqLiteDatabase.insert("recent_communcation_table", null, contentValues);
                sqLiteDatabase.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                sqLiteDatabase.endTransaction();
                sqLiteDatabase.close();
                schoolDbHelper.close();
            }
        }
    }

    /**
     * 更新某一条消息的重发状态
     */
    public static void updateMsgResend(Context context, String msgId, boolean isResend) {
        if (context != null) {
            SchoolDbHelper schoolDbHelper = SchoolDbHelper.getInstance(context, buildDbName());
            SQLiteDatabase sqLiteDatabase = schoolDbHelper.getWritableDatabase();
            try {
                sqLiteDatabase.beginTransaction();
                ContentValues contentValues = new ContentValues();
                if (isResend) {
                    contentValues.put("is_resend", "1");
                } else {
                    contentValues.put("is_resend", "0");
                }
                // The flag is stored as "1" or "0", matching what the chat readers compare
                // against.
                sqLiteDatabase.update("msg_table", contentValues, "msg_id = ?", new String[]{msgId});
                sqLiteDatabase.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                sqLiteDatabase.endTransaction();
                sqLiteDatabase.close();
                schoolDbHelper.close();
            }
        }
    }

    /**
     * 保存联系人信息
     *
     * @param personType "1" 为老师，"0" 为学生
     */
    public static void saveContacts(Context context, List<SortModel> dataList, String personType) {
        if (context != null) {
            SchoolDbHelper schoolDbHelper = SchoolDbHelper.getInstance(context, buildDbName());
            SQLiteDatabase sqLiteDatabase = schoolDbHelper.getWritableDatabase();
            CommonUtils.logWithTag("dbutils", "db path = " + sqLiteDatabase.getPath() + " db name = " + schoolDbHelper.getDatabaseName());
            // 只有在有数据时才开启事务
            boolean hasData = dataList != null && dataList.size() > 0;
            // The transaction is begun only when there is data. The endTransaction below is
            // guarded by the same flag because ending a transaction that was never begun throws.
            if (hasData) {
                sqLiteDatabase.beginTransaction();
            }
            // There is no catch here. An exception still closes the database, then reaches the
            // caller.
            try {
                if (hasData) {
                    for (SortModel model : dataList) {
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("name", model.getName());
                        contentValues.put("avartar", model.getAvatar());
                        // Teachers store the id as t_id. Students store s_id plus class_id and
                        // class_name. Any personType other than "1" or "0" builds values but
                        // inserts nothing.
                        if ("1".equals(personType)) {
                            contentValues.put("t_id", model.getUser_id());
                        } else if ("0".equals(personType)) {
                            contentValues.put("s_id", model.getUser_id());
                            contentValues.put("class_id", model.getClass_id());
                            contentValues.put("class_name", model.getClass_name());
                        }
                        contentValues.put("sex", model.getSex());
                        contentValues.put("pinyin", model.getPinyin());
                        if ("1".equals(personType)) {
                            sqLiteDatabase.insert("all_teacher_table", null, contentValues);
                        } else if ("0".equals(personType)) {
                            sqLiteDatabase.insert("all_stu_table", null, contentValues);
                        }
                    }
                    // Reached only after every insert ran, so the whole list commits together. An
                    // exception leaves the transaction unmarked, and endTransaction rolls all rows
                    // back.
                    sqLiteDatabase.setTransactionSuccessful();
                }
            } finally {
                if (hasData) {
                    sqLiteDatabase.endTransaction();
                }
                sqLiteDatabase.close();
                schoolDbHelper.close();
            }
        }
    }

    /**
     * 获取最近联系人(学生)的信息
     */
    public static RecentContantModel getRecentStudent(Context context, String userId, String otherId) {
        RecentContantModel recentContantModel = new RecentContantModel();
        if (context != null) {
            SchoolDbHelper schoolDbHelper = SchoolDbHelper.getInstance(context, buildDbName());
            SQLiteDatabase sqLiteDatabase = schoolDbHelper.getReadableDatabase();
            Cursor cursor = null;
            try {
                // Same shape as the teacher query, but matches the recent contact on s_id in the
                // student table.
                String sql = "select name , sex , avartar , msg , msg_date ,  msg_type ,unread_count , recent.person_type , recent.other_id from all_stu_table as student " +
                        " join recent_communcation_table as recent on recent.other_id = student.s_id " +
                        "join msg_table as msg " +
                        " where ((msg.recid = ? and msg.sendid = ?) or (msg.recid = ? and msg.sendid = ?)) and (recent.other_id = ?)";
                String order = " order by msg.msg_date desc limit 1";

                CommonUtils.logWithTag("dbutils", "student recent sql = " + sql + order + " uid = " + userId + " recentid = " + otherId);
                cursor = sqLiteDatabase.rawQuery(sql + order, new String[]{userId, otherId, otherId, userId, otherId});
                CommonUtils.logWithTag("dbutils", "sutdent recent cursor count =  " + cursor.getCount());
                // With no row found, an empty model is returned, not null.
                if (cursor.moveToFirst()) {
                    recentContantModel.setId(cursor.getString(cursor.getColumnIndex("other_id")));
                    recentContantModel.setName(cursor.getString(cursor.getColumnIndex("name")));
                    recentContantModel.setSex(cursor.getString(cursor.getColumnIndex("sex")));
                    recentContantModel.setAvartar(cursor.getString(cursor.getColumnIndex("avartar")));
                    recentContantModel.setContent(cursor.getString(cursor.getColumnIndex("msg")));
                    recentContantModel.setDate(cursor.getString(cursor.getColumnIndex("msg_date")));
                    recentContantModel.setContentType(cursor.getString(cursor.getColumnIndex("msg_type")));
                    // A null or empty unread_count becomes "0".
                    if (TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex("unread_count")))) {
                        recentContantModel.setUnreadCount("0");
                    } else {
                        recentContantModel.setUnreadCount(cursor.getString(cursor.getColumnIndex("unread_count")));
                    }
                    recentContantModel.setPersonType(cursor.getString(cursor.getColumnIndex("person_type")));
                    CommonUtils.logWithTag("dbutils", "sutdent recent model = " + recentContantModel.toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                sqLiteDatabase.close();
                schoolDbHelper.close();
            }
        }
        CommonUtils.logWithTag("dbutils", "sutdent recent model = " + recentContantModel.toString());
        return recentContantModel;
    }

    /**
     * 获取10条与某个学生的聊天信息
     *
     * @param msgDate 上次查询的最后一条消息的发送日期
     */
    public static ArrayList<ChatMsgModel> getStudentChatMsgs(Context context, String userId, String otherId, String msgDate) {
        ArrayList<ChatMsgModel> chatMsgModels = new ArrayList<>();
        if (context != null) {
            SchoolDbHelper schoolDbHelper = SchoolDbHelper.getInstance(context, buildDbName());
            SQLiteDatabase sqLiteDatabase = schoolDbHelper.getReadableDatabase();
            Cursor cursor = null;
            try {
                String sql = "select name , sex , avartar , msg.msg_id , msg.msg ,  msg.msg_date , msg.msg_type , msg.recid , msg.sendid ,msg.msg_send_success , msg.is_resend from  all_stu_table as student join recent_communcation_table as recent on recent.other_id = student.s_id  join msg_table as msg";
                // Same paging rule as for teachers: msgDate is exclusive, and both message
                // directions between userId and otherId count.
                String where = " where ((msg.recid = ? and msg.sendid = ?) or  (msg.recid = ? and msg.sendid = ?)) and (msg.msg_date < ?) and recent.other_id = ?";
                String order = " order by msg.msg_date desc limit 10";
                CommonUtils.logWithTag("dbutils", "QUERY_CHAT_MSG = " + sql + where + order + " uid = " + userId + " otherid = " + otherId);
                cursor = sqLiteDatabase.rawQuery(sql + where + order,
                        new String[]{userId, otherId, otherId, userId, msgDate, otherId});
                if (cursor != null && cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        ChatMsgModel msg = new ChatMsgModel();
                        msg.setMsgId(cursor.getString(cursor.getColumnIndex("msg_id")));
                        msg.setMsg(cursor.getString(cursor.getColumnIndex("msg")));
                        msg.setMsgDate(cursor.getString(cursor.getColumnIndex("msg_date")));
                        msg.setMsgType(cursor.getString(cursor.getColumnIndex("msg_type")));
                        msg.setRecId(cursor.getString(cursor.getColumnIndex("recid")));
                        msg.setSendId(cursor.getString(cursor.getColumnIndex("sendid")));
                        msg.setMsgSendSuccess(cursor.getInt(cursor.getColumnIndex("msg_send_success")));
                        if (cursor.getString(cursor.getColumnIndex("is_resend")).equals("1")) {
                            msg.setIsNeedResend(true);
                        } else {
                            msg.setIsNeedResend(false);
                        }
                        if (cursor.getString(cursor.getColumnIndex("sendid")).equals(userId)) {
                            msg.setIsFromMe(true);
                        } else {
                            msg.setIsFromMe(false);
                        }
                        // Rows arrive newest first; inserting at index 0 hands the caller
                        // oldest-first order. The caller passes element 0's date as msgDate to
                        // fetch the next older page.
                        chatMsgModels.add(0, msg);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                sqLiteDatabase.close();
                schoolDbHelper.close();
            }
        }
        return chatMsgModels;
    }

    /**
     * 获取全部老师或者全部学生信息
     *
     * @param personType "1" 为老师，"0" 为学生
     */
    public static List<SortModel> getContacts(Context context, String personType) {
        List<SortModel> sortModels = new ArrayList<>();
        if (context != null) {
            SchoolDbHelper schoolDbHelper = SchoolDbHelper.getInstance(context, buildDbName());
            SQLiteDatabase sqLiteDatabase = schoolDbHelper.getReadableDatabase();
            Cursor cursor = null;
            try {
                if ("1".equals(personType)) {
                    // For any personType but "1" or "0" no query runs. The cursor stays null and
                    // an empty list is returned.
                    cursor = sqLiteDatabase.rawQuery("select * from all_teacher_table", null);
                } else if ("0".equals(personType)) {
                    cursor = sqLiteDatabase.rawQuery("select * from all_stu_table", null);
                }
                if (cursor != null && cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        SortModel sortModel = new SortModel();
                        sortModel.setAvatar(cursor.getString(cursor.getColumnIndex("avartar")));
                        if ("1".equals(personType)) {
                            // The id column depends on personType: t_id for teachers, s_id for
                            // students. Class fields are not read back.
                            sortModel.setUser_id(cursor.getString(cursor.getColumnIndex("t_id")));
                        } else if ("0".equals(personType)) {
                            sortModel.setUser_id(cursor.getString(cursor.getColumnIndex("s_id")));
                        }
                        sortModel.setName(cursor.getString(cursor.getColumnIndex("name")));
                        sortModel.setSex(cursor.getString(cursor.getColumnIndex("sex")));
                        sortModel.setPinyin(cursor.getString(cursor.getColumnIndex("pinyin")));
                        sortModels.add(sortModel);
                    }
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                sqLiteDatabase.close();
                schoolDbHelper.close();
            }
        }
        return sortModels;
    }

    /**
     * 获取某个班级的学生信息
     */
    public static List<SortModel> getStudentsByClass(Context context, String classId) {
        List<SortModel> sortModels = new ArrayList<>();
        if (context != null) {
            SchoolDbHelper schoolDbHelper = SchoolDbHelper.getInstance(context, buildDbName());
            SQLiteDatabase sqLiteDatabase = schoolDbHelper.getReadableDatabase();
            Cursor cursor = null;
            try {
                // Only avatar, id, name, sex and pinyin are filled. The class fields stay unset on
                // the returned models.
                cursor = sqLiteDatabase.rawQuery("select * from all_stu_table where class_id = ?", new String[]{classId});
                if (cursor != null && cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        SortModel sortModel = new SortModel();
                        sortModel.setAvatar(cursor.getString(cursor.getColumnIndex("avartar")));
                        sortModel.setUser_id(cursor.getString(cursor.getColumnIndex("s_id")));
                        sortModel.setName(cursor.getString(cursor.getColumnIndex("name")));
                        sortModel.setSex(cursor.getString(cursor.getColumnIndex("sex")));
                        sortModel.setPinyin(cursor.getString(cursor.getColumnIndex("pinyin")));
                        sortModels.add(sortModel);
                    }
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                sqLiteDatabase.close();
                schoolDbHelper.close();
            }
        }
        return sortModels;
    }

    /**
     * 更新消息内容
     */
    public static void updateMsgContent(Context context, String msg, String msgId) {
        if (context != null) {
            SchoolDbHelper schoolDbHelper = SchoolDbHelper.getInstance(context, buildDbName());
            SQLiteDatabase sqLiteDatabase = schoolDbHelper.getWritableDatabase();
            try {
                sqLiteDatabase.beginTransaction();
                ContentValues contentValues = new ContentValues();
                contentValues.put("msg", msg);
                // Replaces only the message text. Date, type and send state stay unchanged.
                sqLiteDatabase.update("msg_table", contentValues, "msg_id =? ", new String[]{msgId});
                sqLiteDatabase.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                sqLiteDatabase.endTransaction();
                sqLiteDatabase.close();
                schoolDbHelper.close();
            }
        }
    }

    /**
     * 更新最近联系人的未读消息数和时间
     */
    public static void updateRecentUnread(Context context, String otherId, String unreadCount, String created) {
        if (context != null) {
            SchoolDbHelper schoolDbHelper = SchoolDbHelper.getInstance(context, buildDbName());
            SQLiteDatabase sqLiteDatabase = schoolDbHelper.getWritableDatabase();
            try {
                sqLiteDatabase.beginTransaction();
                ContentValues contentValues = new ContentValues();
                contentValues.put("unread_count", unreadCount);
                contentValues.put("created", created);
                // Changes nothing when no recent row has this other_id; insertRecentContact adds
                // that row. created also moves the contact in getRecentIds ordering.
                sqLiteDatabase.update("recent_communcation_table", contentValues, "other_id =? ", new String[]{otherId});
                sqLiteDatabase.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                sqLiteDatabase.endTransaction();
                sqLiteDatabase.close();
                schoolDbHelper.close();
            }
        }
    }

    /**
     * 删除最近联系人
     */
    public static void deleteRecentContact(Context context, String otherId) {
        if (context != null) {
            SchoolDbHelper schoolDbHelper = SchoolDbHelper.getInstance(context, buildDbName());
            SQLiteDatabase sqLiteDatabase = schoolDbHelper.getWritableDatabase();
            try {
                sqLiteDatabase.beginTransaction();
                // Removes only the recent-contact row. This contact's messages stay in msg_table.
                sqLiteDatabase.execSQL("delete from recent_communcation_table where other_id = ? ", new String[]{otherId});
                sqLiteDatabase.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                sqLiteDatabase.endTransaction();
                sqLiteDatabase.close();
                schoolDbHelper.close();
            }
        }
    }

    /**
     * 验证最近联系人是否存在
     */
    public static boolean isRecentContactExists(Context context, String otherId) {
        // Defaults to true, so a null context or a failed query reports the contact as existing.
        boolean isExists = true;
        if (context != null) {
            SchoolDbHelper schoolDbHelper = SchoolDbHelper.getInstance(context, buildDbName());
            SQLiteDatabase sqLiteDatabase = schoolDbHelper.getReadableDatabase();
            Cursor cursor = null;
            try {
                cursor = sqLiteDatabase.rawQuery("select * from recent_communcation_table where other_id =? ",
                        new String[]{otherId});
                CommonUtils.logWithTag("dbutils", "queryIsContains count = " + cursor.getCount());
                // Any number of rows with this other_id counts as existing.
                if (cursor.getCount() == 0) {
                    isExists = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                sqLiteDatabase.close();
                schoolDbHelper.close();
            }
        }
        return isExists;
    }

    /**
     * 获取某个最近联系人的未读消息数
     */
    public static int getUnreadCount(Context context, String otherId) {
        int unreadCount = 0;
        if (context != null) {
            SchoolDbHelper schoolDbHelper = SchoolDbHelper.getInstance(context, buildDbName());
            SQLiteDatabase sqLiteDatabase = schoolDbHelper.getReadableDatabase();
            Cursor cursor = null;
            try {
                cursor = sqLiteDatabase.rawQuery("select unread_count from recent_communcation_table where other_id = ? ", new String[]{otherId});
                // Returns 0 when no recent row exists for this id or the query fails.
                if (cursor.getCount() > 0) {
                    if (cursor.moveToFirst()) {
                        unreadCount = cursor.getInt(cursor.getColumnIndex("unread_count"));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                sqLiteDatabase.close();
                schoolDbHelper.close();
            }
        }
        return unreadCount;
    }

    /**
     * 获取某一类最近联系人的id
     */
    public static ArrayList<String> getRecentIds(Context context, String personType) {
        CommonUtils.logWithTag("dbutils", "getIdsFromRecent personType = " + personType);
        ArrayList<String> ids = new ArrayList<>();
        if (context != null) {
            SchoolDbHelper schoolDbHelper = SchoolDbHelper.getInstance(context, buildDbName());
            SQLiteDatabase sqLiteDatabase = schoolDbHelper.getReadableDatabase();
            Cursor cursor = null;
            try {
                // Newest recent contacts come first, ordered by the created value written by
                // insertRecentContact and updateRecentUnread.
                String sql = "select other_id from recent_communcation_table where person_type = ? order by created desc ";
                cursor = sqLiteDatabase.rawQuery(sql, new String[]{personType});
                CommonUtils.logWithTag("dbutils", "recent count = " + cursor.getCount());
                if (cursor != null && cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        String id = cursor.getString(cursor.getColumnIndex("other_id"));
                        CommonUtils.logWithTag("dbutils", "recent id = " + id);
                        ids.add(id);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                sqLiteDatabase.close();
                schoolDbHelper.close();
            }
        }
        return ids;
    }
}

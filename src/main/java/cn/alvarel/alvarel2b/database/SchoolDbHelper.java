/*
 * Creates and upgrades the app's SQLite database of teachers, students, recent contacts and chat
 * messages at schema version 2, handed out through a static getInstance that builds one helper and
 * returns that same one afterwards. onCreate builds all four tables on a fresh database, and
 * onUpgrade rebuilds them when the stored version is 1. The school and user ids are read from the
 * application when the helper is built and are only logged.
 */
package cn.alvarel.alvarel2b.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.alvarel.alvarel2b.K12Application;
import cn.alvarel.alvarel2b.utils.CommonUtils;

public class SchoolDbHelper extends SQLiteOpenHelper {

	/**
	 * Shared by getInstance; once it is set, later calls return it and ignore their context and
	 * name, so the first database name passed in is the one used.
	 */
	public static SchoolDbHelper instance;
	private Context context;
	/**
	 * Evaluated during construction before the constructor body runs, so the application must
	 * already hold school and login info or building the helper throws.
	 */
	private String schoolId = K12Application.getInstance().getSchool().getS_id();
	private String userId = K12Application.getInstance().getLoginInfo().getUser_info().getUser_id();
	
	public SchoolDbHelper(Context context , String name ) {
		// Version 2 makes SQLiteOpenHelper call onUpgrade with oldVersion 1 when it opens a
		// database created at version 1.
		super(context, name, null, 2);
		CommonUtils.logWithTag("dbhelp", "schoolid = " + schoolId +" userid = "+userId);
		CommonUtils.logWithTag("dbhelp", "dataname = " + name);
		this.context = context ;
	}

	
	public static SchoolDbHelper  getInstance( Context context , String name){
		
		if (instance==null) {
			instance = new SchoolDbHelper(context, name);
		}
		
		return instance ;
		
	}
	
	//老师表
	private void createTeacherTable(SQLiteDatabase db){
		
		db.execSQL("create table all_teacher_table (" +
				"id integer primary key autoincrement , " +
				"name varchar , " +
				"t_id integer ," +
				"sex varchar , " +
				"avartar varchar , " +
				"pinyin varchar" +
				")");
	}
	
	//学生表
	private void createStudentTable(SQLiteDatabase db){
		
		db.execSQL("create table all_stu_table (" +
				"id integer primary key autoincrement , " +
				"name varchar , " +
				"s_id integer ," +
				"sex varchar , " +
				"avartar varchar , " +
				"pinyin varchar , " +
				"class_id integer , " +
				"class_name varchar" +
				")");
		
	}
	
	//最近联系人表
	private void createRecentTable(SQLiteDatabase db){
		db.execSQL("create table recent_communcation_table (" +
				"id integer primary key autoincrement , " +
				"unread_count integer , " +
				"person_type integer , " +
				"other_id integer , " +
				"created varchar" +
				")");
	}
	
	//聊天信息表
	private void createMessageTable(SQLiteDatabase db){
		db.execSQL("create table msg_table(" +
				"id integer primary key autoincrement , " +
				"recid varchar ,  " +
				"sendid varchar , " +
				"msg varchar , " +
				"msg_id varchar , " +
				"msg_type integer , " +
				"msg_send_success integer , " +
				"msg_date varchar , " +
				"is_resend integer" +
				")");
	}
	
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		CommonUtils.logMessage("dbhelp oncreate");
		createTeacherTable(db);
		createStudentTable(db);
		createRecentTable(db);
		createMessageTable(db);
		
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Only a stored version of 1 is migrated; any other old version falls through to default
		// and leaves the tables as they are.
		switch (oldVersion) {
		case 1:
			// The drops and creates run in one transaction: if any statement throws, the exception
			// is printed, setTransactionSuccessful is skipped and endTransaction rolls back the
			// whole step.
			db.beginTransaction();
			try {
				// Only the student and teacher tables are dropped before all four are created, so
				// the recent and message tables must not already exist at version 1, because their
				// plain create statements would fail.
				db.execSQL("drop table all_stu_table");
				db.execSQL("drop table all_teacher_table");
				createStudentTable(db);
				createTeacherTable(db);
				createRecentTable(db);
				createMessageTable(db);
				db.setTransactionSuccessful();
			} catch (Exception e) {
				e.printStackTrace();
			}finally{
				db.endTransaction();
			}
			
			break;

		default:
			break;
		}
		
	}

}

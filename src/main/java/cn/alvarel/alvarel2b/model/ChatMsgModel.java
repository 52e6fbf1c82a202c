/*
 * Chat message holder that is filled in by code rather than by Gson, since no field carries
 * @Expose. It records the message text, date, id and type, the sender and receiver ids, and the
 * send outcome and resend flags.
 */
package cn.alvarel.alvarel2b.model;

public class ChatMsgModel {

	private String 	msg;
	private String	msgDate;
	private String	msgId;
	private String	msgType;
	private String sendId;
	private String recId;
	/**
	 * This is an int rather than a boolean; its values are set by callers and are not interpreted
	 * here.
	 */
	private int msgSendSuccess;
	/**
	 * The getter is isFromMe and the setter is setIsFromMe, so both names must be kept together
	 * when renaming.
	 */
	private boolean isFromMe;
	/**
	 * Defaults to false for a new instance until setIsNeedResend is called.
	 */
	private boolean isNeedResend;

	public String getMsg()
	{
		return msg;
	}

	public String getMsgDate()
	{
		return msgDate;
	}

	public String getMsgId()
	{
		return msgId;
	}

	public int getMsgSendSuccess()
	{
		return msgSendSuccess;
	}

	public String getMsgType()
	{
		return msgType;
	}

	public String getRecId()
	{
		return recId;
	}

	public String getSendId()
	{
		return sendId;
	}

	public boolean isFromMe()
	{
		return isFromMe;
	}

	public boolean isNeedResend()
	{
		return isNeedResend;
	}

	public void setIsFromMe(boolean isFromMe)
	{
		this.isFromMe = isFromMe;
	}

	public void setIsNeedResend(boolean isNeedResend)
	{
		this.isNeedResend = isNeedResend;
	}

	public void setMsg(String msg)
	{
		this.msg = msg;
	}

	public void setMsgDate(String msgDate)
	{
		this.msgDate = msgDate;
	}

	public void setMsgId(String msgId)
	{
		this.msgId = msgId;
	}

	public void setMsgSendSuccess(int msgSendSuccess)
	{
		this.msgSendSuccess = msgSendSuccess;
	}

	public void setMsgType(String msgType)
	{
		this.msgType = msgType;
	}

	public void setRecId(String recId)
	{
		this.recId = recId;
	}

	public void setSendId(String sendId)
	{
		this.sendId = sendId;
	}
}

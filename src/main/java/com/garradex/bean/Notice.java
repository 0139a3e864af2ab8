package com.garradex.bean;

import com.garradex.data.db.annotation.DbColumn;
import com.garradex.data.db.annotation.DbAutoIncrement;
import com.garradex.data.db.annotation.DbTable;

@DbTable(name = "db_notice")
public class Notice {
	
	@DbColumn(name = "_id")
	@DbAutoIncrement(enabled = false)
	public Integer id;
	@DbColumn(name = "time")
	public String time;
	@DbColumn(name = "content")
	public String content;
	@DbColumn(name = "isread")
	public String isread;
	
	public Notice() {
	}
	
	public Notice(Integer id,String time,String content,String isread){
		this.id = id;
		this.time= time;
		this.content= content;
		this.isread=isread;
	}

	/**
	 * @return the content
	 */
	public String getContent() {
		return content;
	}

	/**
	 * @return the id
	 */
	public int getId() {
		return id;
	}

	/**
	 * @return the isread
	 */
	public String getIsread() {
		return isread;
	}

	/**
	 * @return the time
	 */
	public String getTime() {
		return time;
	}

	/**
	 * @param content the content to set
	 */
	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(int id) {
		this.id = id;
	}

	/**
	 * @param isread the isread to set
	 */
	public void setIsread(String isread) {
		this.isread = isread;
	}

	/**
	 * @param time the time to set
	 */
	public void setTime(String time) {
		this.time = time;
	}

}

package com.belvario.deeperlifehymnal.model;

/**
 * Plain data holder for one hymn.
 */
public class Hymn{
    
    int id;	 
    int position;
    int number;
    String content;
    String url;
    String title;
    String fileName;
    String history;
    String bibleRef;
    
    public Hymn(){ 
    	
    }
    /**
     * Arguments come in a different order from the fields; id and position stay 0 until their
     * setters are called.
     */
    public Hymn(String title,String bibleRef,String content,String history,String fileName, 
    		String url,int number){    	
        this.content = content;
        this.title = title;
        this.bibleRef = bibleRef;
        this.history=history;        
        this.fileName = fileName;
        this.number=number;
        this.url=url;
    } 
    public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
    public void setTitle(String title) {
		this.title = title;
	}
    public int getNumber() {
		return number;
	}
	public void setNumber(int number) {
		this.number = number;
	}
	public void setBibleRef(String bibleRef) {
		this.bibleRef = bibleRef;
	}
    public String getTitle() {
		return title;
	}
    public void setUrl(String url) {
		this.url = url;
	}
    public void setPosition(int position) {
		this.position = position;
	}
    public String getBibleRef() {
		return bibleRef;
	}
    public void setFileName(String fileName) {
		this.fileName = fileName;
	}
    public String getUrl() {
		return url;
	}
    public void setHistory(String history) {
		this.history = history;
	}
    public String getFileName() {
		return fileName;
	}
    public void setContent(String content) {
		this.content = content;
	}
    public String getHistory() {
  		return history;  		
  	}
    public String getContent() {
  		return content;  		
  	}
    @Override
    public String toString() {
    	return title;    	
    }
    
}

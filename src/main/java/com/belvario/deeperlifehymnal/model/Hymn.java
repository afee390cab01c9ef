/*
 * Plain data holder for one hymn: number, title, lyrics, author, audio file name, two history
 * texts, and the ids of the hymn and its category. Fields are package-private with getters and
 * setters, and categoryId has a setter but no getter.
 */
package com.belvario.deeperlifehymnal.model;

public class Hymn{
    
    int id;	 
    int categoryId;
    int number;
    String audioFile;
    String author;
    String title;
    /**
     * Kept apart from history; each has its own constructor argument, getter and setter.
     */
    String songHistory;
    String history;
    String lyrics;
    
    public Hymn(){ 
    	
    }
    /**
     * Arguments come in a different order from the fields; id and categoryId stay 0 until their
     * setters are called.
     */
    public Hymn(String title,String lyrics,String audioFile,String history,String songHistory, 
    		String author,int number){    	
        this.audioFile = audioFile;
        this.title = title;
        this.lyrics = lyrics;
        this.history=history;        
        this.songHistory = songHistory;
        this.number=number;
        this.author=author;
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
	public void setLyrics(String lyrics) {
		this.lyrics = lyrics;
	}
    public String getTitle() {
		return title;
	}
    public void setAuthor(String author) {
		this.author = author;
	}
    public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}
    public String getLyrics() {
		return lyrics;
	}
    public void setSongHistory(String songHistory) {
		this.songHistory = songHistory;
	}
    public String getAuthor() {
		return author;
	}
    public void setHistory(String history) {
		this.history = history;
	}
    public String getSongHistory() {
		return songHistory;
	}
    public void setAudioFile(String audioFile) {
		this.audioFile = audioFile;
	}
    public String getHistory() {
  		return history;  		
  	}
    public String getAudioFile() {
  		return audioFile;  		
  	}
    /**
     * Returns only the title, so anything that renders the object through toString shows the
     * hymn's title, and a hymn whose title was never set yields null.
     */
    @Override
    public String toString() {
    	return title;    	
    }
    
}

/*
 * Plain data holder for a hymn category with a title, description, display order and id. The id is
 * written only through setId and has no getter, and the no-argument constructor leaves the strings
 * null and the numbers 0.
 */
package com.belvario.deeperlifehymnal.model;

public class Category {
    int id;	 
    String title;
    String description;
    int order;
     
    public Category(){  }
    public Category(String title,int order,String description){  
        this.title = title;
        this.description = description;
        this.order = order;      
    }     

    public int getOrder() {
		return order;
	}
	public void setId(int id) {
		this.id = id;
	}
    public void setDescription(String description) {
		this.description = description;
	}
    public String getDescription() {
  		return description;  		
  	}
    public void setOrder(int order) {
		this.order = order;
	}	
    public void setTitle(String title) {
		this.title = title;
	}
    public String getTitle() {
		return title;
	}
}

package com.app.ugooslauncher.utils;

/**
 * One AppsInfo row. The full constructor takes the columns in table order: id, name, label,
 * cat_id, type, color.
 */
public class DBApps {

  // fields
  int _id;
  String _name;
  String _label;
  int _catId;
  int _type;
  int _color;
  /**
   * Has no column: addApp and updateApp never write it, and the read methods never set it.
   */
  int _pos;

  // Empty constructor
  public DBApps(){

  }
  // constructor
  public DBApps(int id, String name, String label, int cat_id, int type, int color){
    this._id = id;
    this._name = name;
    this._label = label;
    this._catId = cat_id;
    this._type = type;
    this._color = color;
  }



  // getting ID
  public int getID(){
    return this._id;
  }

  // setting id
  public void setID(int id){
    this._id = id;
  }

  // getting name
  public String getName(){
    return this._name;
  }

  // setting name
  public void setName(String name){
    this._name = name;
  }

  // getting label
  public String getLabel(){
    return this._label;
  }

  // setting label
  public void setLabel(String label){
    this._label = label;
  }

  // getting CatID
  public int getCatID(){
    return this._catId;
  }

  // setting catID
  public void setCatID(int catId){
    this._catId = catId;
  }

  // getting type
  public int getType(){
    return this._type;
  }

  // setting type
  public void setType(int type){
    this._type = type;
  }

  // getting color
  public int getColor(){
    return this._color;
  }

  // setting color
  public void setColor(int color){
    this._color = color;
  }
	
  public int getPos() {
	    return this._pos;
  }

  public void setPos(int pos) {
	    this._pos = pos;
  }
}

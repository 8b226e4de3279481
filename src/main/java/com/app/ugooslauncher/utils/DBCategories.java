package com.app.ugooslauncher.utils;

/**
 * One Categories row. The full constructor takes the columns in table order: id, name, mainapp.
 */
public class DBCategories {

  // fields
  int _id;
  String _name;
  String _mainApp;

  // Empty constructor
  public DBCategories(){

  }
  // constructor
  public DBCategories(int id, String name, String mainApp){
    this._id = id;
    this._name = name;
    this._mainApp = mainApp;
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

  // getting main app
  public String getMainApp(){
    return this._mainApp;
  }

  // setting main app
  public void setMainApp(String mainApp){
    this._mainApp = mainApp;
  }
}

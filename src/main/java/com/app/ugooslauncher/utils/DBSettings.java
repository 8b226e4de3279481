package com.app.ugooslauncher.utils;

/**
 * One SetsInfo row. The full constructor takes the columns in table order: id, name, value.
 */
public class DBSettings {

  // fields
  int _id;
  String _name;
  String _value;

  // Empty constructor
  public DBSettings(){

  }
  // constructor
  public DBSettings(int id, String name, String value){
    this._id = id;
    this._name = name;
    this._value = value;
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

  // getting value
  public String getValue(){
    return this._value;
  }

  // setting value
  public void setValue(String value){
    this._value = value;
  }
}

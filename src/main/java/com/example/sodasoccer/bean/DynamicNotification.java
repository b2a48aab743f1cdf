/*
 * Declares no fields or methods, so instances carry no data beyond their type.
 */
package com.example.sodasoccer.bean;

public class DynamicNotification {

}

/*
 * Declares no fields or methods, so an instance carries only its type.
 */
package com.example.sodasoccer.bean;

public class UserInfoChangeEvent {
}

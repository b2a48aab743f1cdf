/*
 * Declares an empty adapter class with no fields or methods.
 */
package com.example.sodasoccer.adapter;

public class MineFollowAdapter {

}

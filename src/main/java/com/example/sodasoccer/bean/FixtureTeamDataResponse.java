/*
 * Response type with no fields beyond the response string inherited from RBResponse.
 */
package com.example.sodasoccer.bean;

public class FixtureTeamDataResponse extends RBResponse {
}

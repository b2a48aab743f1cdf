/*
 * View contract with three callbacks that take no arguments: registSucess, registFail and jinyan.
 */
package com.example.sodasoccer.View;

public interface RegistView {
    void registSucess();


    void registFail();

    void jinyan();



}

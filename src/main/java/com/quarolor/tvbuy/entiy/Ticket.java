/*
 * Result holder with an error message and an int sucess code, starting null and -1; the accessors
 * just store and return them.
 */
package com.quarolor.tvbuy.entiy;

public class Ticket {

    private String errorMessage = null;
    private int sucess = -1;

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public int getSucess() {
        return sucess;
    }

    public void setSucess(int sucess) {
        this.sucess = sucess;
    }
}

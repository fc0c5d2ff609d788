/*
 * Holds one transaction record as a serializable bean with plain getters and setters and a
 * toString that prints every field; nothing here validates or derives values, so each field holds
 * whatever a caller or deserializer last set.
 */
package com.mitaro.photographbody.module.account.model;

import java.io.Serializable;

public class TransactionInfo implements Serializable {


    private long id;
    private String transactionNumber;
    /**
     * Unlike the other fields this one uses an underscore, and its accessors keep that spelling as
     * getThird_number and setThird_number, so anything that maps fields by accessor name sees that
     * form.
     */
    private String third_number;
    private String transactionExplain;
    /**
     * The type, third-party type and state fields are raw ints; no constants or range checks are
     * defined here, so their meanings come from whoever fills them.
     */
    private int transactionType;
    private int thirdType;
    private int transactionState;
    /**
     * The three amounts are boxed Double, so each stays null until set and unboxing it into a
     * double would throw NullPointerException; toString prints null for them.
     */
    private Double balance;
    private Double turnover;
    private Double totalAmount;
    /**
     * Plain long with no unit fixed in this class; it stays 0 when never set, as do the id fields.
     */
    private long transactionTime;
    private long operatorId;
    private long ownerId;
    private String username;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getTransactionNumber() {
        return transactionNumber;
    }

    public void setTransactionNumber(String transactionNumber) {
        this.transactionNumber = transactionNumber;
    }

    public String getThird_number() {
        return third_number;
    }

    public void setThird_number(String third_number) {
        this.third_number = third_number;
    }

    public String getTransactionExplain() {
        return transactionExplain;
    }

    public void setTransactionExplain(String transactionExplain) {
        this.transactionExplain = transactionExplain;
    }

    public int getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(int transactionType) {
        this.transactionType = transactionType;
    }

    public int getThirdType() {
        return thirdType;
    }

    public void setThirdType(int thirdType) {
        this.thirdType = thirdType;
    }

    public int getTransactionState() {
        return transactionState;
    }

    public void setTransactionState(int transactionState) {
        this.transactionState = transactionState;
    }

    public Double getBalance() {
        return balance;
    }

    public void setBalance(Double balance) {
        this.balance = balance;
    }

    public Double getTurnover() {
        return turnover;
    }

    public void setTurnover(Double turnover) {
        this.turnover = turnover;
    }
    public Double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(Double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public long getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(long operatorId) {
        this.operatorId = operatorId;
    }

    public long getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    public long getTransactionTime() {
        return transactionTime;
    }

    public void setTransactionTime(long transactionTime) {
        this.transactionTime = transactionTime;
    }

    @Override
    public String toString() {
        // Builds one line from all fourteen fields; id and thirdType print bare while the other
        // values, numbers included, are wrapped in single quotes, so a record with id 5 and
        // transactionType 2 prints UserEntity{id=5, ... transactionType='2' and so on.
        return "UserEntity{" +
                "id=" + id +
                ", transactionNumber='" + transactionNumber + '\'' +
                ", third_number='" + third_number + '\'' +
                ", transactionExplain='" + transactionExplain + '\'' +
                ", transactionType='" + transactionType + '\'' +
                ", thirdType=" + thirdType +
                ", transactionState='" + transactionState + '\'' +
                ", balance='" + balance + '\'' +
                ", turnover='" + turnover + '\'' +
                ", totalAmount='" + totalAmount + '\'' +
                ", transactionTime='" + transactionTime + '\'' +
                ", operatorId='" + operatorId + '\'' +
                ", ownerId='" + ownerId + '\'' +
                ", username='" + username + '\'' +
                '}';
    }
}

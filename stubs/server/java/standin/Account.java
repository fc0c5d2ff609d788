// Stand-in of the app's servers (account/wallet/records service, measuring service, Aliyun OSS object store)
// for tests and the start command: one account as the stand-in keeps it in memory.
package standin;

final class Account {
    static final int MAIN = 0, TEMP = 1, SUB = 2;

    final long id;
    final int usertype;
    /** The main account a sub-account belongs to; 0 for main and temporary accounts. */
    final long parentid;
    final long createTime = System.currentTimeMillis();
    String username, password, phone, companyName, imei;
    /** 0 enabled, 1 disabled, 2 deleted (sub-accounts). */
    int userState;
    /** Free measurements granted (by test hooks only) and used. */
    int trialLimit, trialsUsed;
    /** Main and temporary accounts hold the balance; a sub-account spends its parent's. */
    double balance;
    /** Sub-account: measurements allowed and made, and the period it may log in. */
    int availableNum, useNum;
    Long effectiveStart, effectiveEnd;

    Account(long id, int usertype, long parentid) {
        this.id = id;
        this.usertype = usertype;
        this.parentid = parentid;
    }
}

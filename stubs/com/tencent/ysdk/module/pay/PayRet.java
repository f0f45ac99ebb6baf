package com.tencent.ysdk.module.pay;

/**
 * Stand-in for the channel's SDK: a pay notice. ret 0 with payState -1 (unknown), 0 (paid), 1 (cancelled) or 2
 * (failed); another ret names its error in flag.
 */
public class PayRet {
    public int ret;
    public int flag;
    public int payState;
    public String msg;

    @Override
    public String toString() {
        return "PayRet{ret=" + ret + ", flag=" + flag + ", payState=" + payState + ", msg=" + msg + "}";
    }
}

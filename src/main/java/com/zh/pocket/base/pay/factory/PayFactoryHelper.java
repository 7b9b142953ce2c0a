/*
 * Holds, once per process, the factory that PayHelper asks for an IPay on each payment; it starts
 * out as a SimplePayFactory.
 */
package com.zh.pocket.base.pay.factory;

/**
 * @description: PayFactoryHelper
 */
public class PayFactoryHelper {

    private static PayFactoryHelper sInstance;

    private IPayFactory mPayFactory = new SimplePayFactory();

    private PayFactoryHelper() {

    }

    public static PayFactoryHelper getInstance() {
        if (sInstance == null) {
            synchronized (PayFactoryHelper.class) {
                if (sInstance == null) {
                    sInstance = new PayFactoryHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * Replaces the factory for every later payment in the process, not just the next one.
     */
    public void setPayFactory(IPayFactory payFactory) {
        this.mPayFactory = payFactory;
    }

    public IPayFactory getPayFactory() {
        return mPayFactory;
    }
}

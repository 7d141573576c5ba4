/*
 * Builds the greenDAO session for the coupon table. It gives the DAO its own DaoConfig, then
 * registers the DAO under NativeCoupon so session-level calls find it by entity class.
 */
package com.jalviza.pth.common.tools;

import com.jalviza.pth.model.pay.NativeCoupon;

import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO session over the app database; it holds the DAOs.
 */
public class DaoSession extends AbstractDaoSession {

    private final NativeCouponDao nativeCouponDao;

    public DaoSession(Database db) {
        super(db);
        DaoConfig nativeCouponDaoConfig = new DaoConfig(db, NativeCouponDao.class);
        // With the session identity scope, loading the same row twice through this session gives
        // back the same NativeCoupon object.
        nativeCouponDaoConfig.initIdentityScope(IdentityScopeType.Session);
        nativeCouponDao = new NativeCouponDao(nativeCouponDaoConfig, this);
        registerDao(NativeCoupon.class, nativeCouponDao);
    }

    public NativeCouponDao getNativeCouponDao() {
        return nativeCouponDao;
    }
}

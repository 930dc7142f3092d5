/*
 * Presenter for deleting an entry; its getData accepts a user id and entry id but sends no request
 * and does nothing with the view.
 */
package com.peldavik.hmfsocial.module.property;

import com.peldavik.hmfsocial.common.base.BasePresenter;
import com.peldavik.hmfsocial.module.property.contract.PartySayDeleteContract;

public class PartySayDeletePresenter<V extends PartySayDeleteContract.View> extends BasePresenter<V> implements PartySayDeleteContract.Presenter<V> {

    @Override
    public void getData(String userId, int tellThePartyId) {
    }
}

/*
 * Holds an order response whose data nests a vehicle entry (field vecicle) with a remainIndate
 * count and a parking card that carries only its id. Reading the card id means walking getData,
 * getVecicle and getParkingCard, and any of these may return null.
 */
package com.peldavik.hmfsocial.module.pay.bean;

import com.peldavik.hmfsocial.http.BaseBean;

public class AliPayOrderBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private VecicleBean vecicle;

        public VecicleBean getVecicle() {
            return vecicle;
        }

        public void setVecicle(VecicleBean vecicle) {
            this.vecicle = vecicle;
        }

        public static class VecicleBean {
            /**
             * An int that reads 0 when unset.
             */
            private int remainIndate;
            private ParkingCardBean parkingCard;

            public int getRemainIndate() {
                return remainIndate;
            }

            public void setRemainIndate(int remainIndate) {
                this.remainIndate = remainIndate;
            }

            public ParkingCardBean getParkingCard() {
                return parkingCard;
            }

            public void setParkingCard(ParkingCardBean parkingCard) {
                this.parkingCard = parkingCard;
            }

            public static class ParkingCardBean {
                /**
                 * The card id is a long, the same type as ParkCardList.DataBean.id.
                 */
                private long id;

                public long getId() {
                    return id;
                }

                public void setId(long id) {
                    this.id = id;
                }
            }
        }
    }
}

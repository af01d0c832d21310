package com.renvenix.diagnose.module.cloud.model;

import com.renvenix.diagnose.module.base.BaseModel;

/**
 * Reply to a plate query by VIN: the car's plate number, model and model years.
 */
public class PlateResponse extends BaseModel {
    private PlateData data;

    public PlateData getData() {
        return data;
    }

    public void setData(PlateData data) {
        this.data = data;
    }

    public static class PlateData {
        private String plate_number;
        private String models;
        private String model_years;

        public String getPlate_number() {
            return plate_number;
        }

        public String getModels() {
            return models;
        }

        public String getModel_years() {
            return model_years;
        }
    }
}

package com.lanvedor.earn.status.ClickListners;

public interface CityClickListners {
    void CityClicked(String id1, String name1);
}

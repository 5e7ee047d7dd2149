/*
 * Receives a finished pick; city and county are null when the pick stopped at a higher level.
 */
package listener;

import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;

/**
 * The region a user picked in AddressPickerDialog.
 */
public interface OnAddressSelectedListener {

    void onAddressSelected(ProvinceEntity province, CityEntity city, CountyEntity county);
}

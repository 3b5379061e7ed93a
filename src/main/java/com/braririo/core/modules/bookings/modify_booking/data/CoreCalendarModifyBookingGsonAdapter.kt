/*
 * Turns a JSON array of year objects, each holding month objects with day lists, into an
 * OldCoreBookingCalendarModel. It goes through every year entry, every month entry inside it, and
 * every day element. Each day is parsed with the shared CoreManager.gson as a
 * DayModifyBookingModel. Hours are stored by date in maps sorted by month and year. The date of
 * every day is also turned into epoch millis and added to one list, which is sorted at the end.
 */
package com.braririo.core.modules.bookings.modify_booking.data

import com.braririo.core.CoreManager
import com.braririo.core.app.commons.date.CoreDateUtilsImpl
import com.braririo.core.modules.bookings.modify_booking.data.api_models.DayModifyBookingModel
import com.braririo.core.modules.bookings.modify_booking.data.models.OldCoreBookingCalendarModel
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import org.joda.time.LocalDate

class CoreCalendarModifyBookingGsonAdapter : JsonDeserializer<OldCoreBookingCalendarModel> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type,
        context: JsonDeserializationContext,
    ): OldCoreBookingCalendarModel {

        val dateUtils = CoreDateUtilsImpl()

        val type = object : TypeToken<DayModifyBookingModel>() {}.type

        val allHashMap = HashMap<Int, Map<Int, Map<LocalDate, List<String>>>>()
        val availableDates = mutableListOf<Long>()

        // A null or non-array input gives an empty model instead of an error.
        if (json == null || !json.isJsonArray) {
            return OldCoreBookingCalendarModel(allHashMap.toSortedMap(), availableDates.sorted())
        }

        // Expected shape: [ { "year": [ { "month": [ day, ... ] }, ... ] }, ... ]
        val jsonYears = json.asJsonArray

        for (yearElement in jsonYears) {
            val jsonYear = yearElement.asJsonObject

            // Keys of each year object are parsed as year numbers with toInt, so a key that is not
            // numeric throws NumberFormatException.
            for (jsonYearEle in jsonYear.entrySet()) {
                val year = jsonYearEle.key
                val jsonMonths = jsonYearEle.value
                val monthHashMap = HashMap<Int, Map<LocalDate, List<String>>>()

                for (monthElement in jsonMonths.asJsonArray) {
                    val jsonMonth = monthElement.asJsonObject

                    for (jsonMonthEle in jsonMonth.entrySet()) {
                        val month = jsonMonthEle.key
                        val jsonDays = jsonMonthEle.value
                        val dayHashMap = HashMap<LocalDate, List<String>>()

                        for (dayElement in jsonDays.asJsonArray){
                            val day = CoreManager.gson.fromJson<DayModifyBookingModel>(dayElement, type)
                            val date = day.date
                            val hours = day.hours
                            availableDates.add(dateUtils.getMillisWithCurrentZone(date))
                            // If the same date appears twice in one month, the later hours replace
                            // the earlier ones, but its millis are still added to availableDates a
                            // second time.
                            dayHashMap[date] = hours
                        }

                        // If two month objects in one year use the same month key, the later one
                        // replaces the earlier one.
                        monthHashMap[month.toInt()] = dayHashMap.toSortedMap()
                    }
                }

                allHashMap[year.toInt()] = monthHashMap.toSortedMap()
            }
        }

        return OldCoreBookingCalendarModel(allHashMap.toSortedMap(), availableDates.sorted())
    }
}

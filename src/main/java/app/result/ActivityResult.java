/*
 * Pairs an activity result code with an optional Intent so the pair can cross a Parcel. Writing
 * puts the code, then a 0/1 presence flag, then the Intent only when present; the Parcel
 * constructor reads in exactly that order, so both must change together.
 */
package app.result;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressLint("BanParcelableUsage")
public final class ActivityResult implements Parcelable
{
    /**
     * Declared with the raw Creator type, so createFromParcel returns Object while newArray still
     * builds a typed ActivityResult array.
     */
    public static final Parcelable.Creator<ActivityResult> CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel parcel)
        {
            return new ActivityResult(parcel);
        }

        @Override
        public Object[] newArray(int size)
        {
            return new ActivityResult[size];
        }
    };
    public final Intent data;
    public final int resultCode;

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public String toString()
    {
        // RESULT_OK and RESULT_CANCELED print by name and any other code as its number, for
        // example 5 prints "5".
        return "ActivityResult{"  + "resultCode=" + (resultCode != Activity.RESULT_OK ? resultCode != Activity.RESULT_CANCELED ? String.valueOf(resultCode) : "RESULT_CANCELED" : "RESULT_OK") + ", data="
                + data + '}';
    }
    public ActivityResult(int resultCode, Intent intent)
    {
        this.resultCode = resultCode;
        data = intent;
    }

    public ActivityResult(Parcel parcel)
    {
        resultCode = parcel.readInt();
        // A flag of 0 means no Intent followed, so data stays null and nothing more is read.
        data = parcel.readInt() == 0 ? null : Intent.CREATOR.createFromParcel(parcel);
    }


    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        parcel.writeInt(resultCode);
        parcel.writeInt(data == null ? 0 : 1);
        Intent intent = data;
        if (intent != null)
        {
            intent.writeToParcel(parcel, flags);
        }
    }
}

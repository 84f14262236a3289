/*
 * Lets an Argoment travel in an Android Parcel and be unwrapped again through Parceler's
 * ParcelWrapper interface. writeToParcel writes a -1 or 1 null marker and then the Argoment's
 * fields in a fixed sequence, with Club and Account each behind their own marker. The Parcel
 * constructor, reached through CREATOR, reads that same sequence back. A Parcel carries no field
 * names, so the readers and writers must keep the same order and types. A field added to Argoment
 * is carried only if both sides read and write it at the same position.
 */
package com.solvotec.toalk.api.Clan;

import android.os.Parcel;
import android.os.Parcelable;

import com.solvotec.toalk.api.Clubs.Club;

import java.util.ArrayList;

import org.parceler.ParcelWrapper;

// The class name is looked up by Parceler when wrapping and unwrapping Argoment.
public class Argoment$$Parcelable implements Parcelable, ParcelWrapper<Argoment>
{
    /**
     * Android calls this to rebuild the wrapper from a Parcel, and to size arrays of wrappers.
     */
    public static final Parcelable.Creator<Argoment$$Parcelable> CREATOR = new Parcelable.Creator<Argoment$$Parcelable>()
    {
        @Override
        public Argoment$$Parcelable createFromParcel(Parcel in)
        {
            return new Argoment$$Parcelable(in);
        }

        @Override
        public Argoment$$Parcelable[] newArray(int size)
        {
            return new Argoment$$Parcelable[size];
        }
    };

    /**
     * The wrapped object. It may be null, which is written as a lone -1.
     */
    private Argoment argoment;

    public Argoment$$Parcelable(Argoment input)
    {
        argoment = input;
    }

    /**
     * Reads the marker that writeToParcel writes first. -1 yields a null Argoment and nothing more
     * is read.
     */
    public Argoment$$Parcelable(Parcel parcel)
    {
        if(parcel.readInt() == -1)
        {
            argoment = null;
        }
        else
        {
            argoment = readArgoment(parcel);
        }
    }

    @Override
    public int describeContents()
    {
        // No special objects such as file descriptors are written, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        if (argoment == null)
        {
            dest.writeInt(-1);
        }
        else
        {
            dest.writeInt(1);
            writeArgoment(argoment, dest, flags);
        }
    }

    @Override
    public Argoment getParcel()
    {
        return argoment;
    }

    //
    // readers
    //

    private Argoment readArgoment(Parcel parcel)
    {
        Argoment output = new Argoment();

        output.setCreation_time(parcel.readString());

        Integer output_replyes;
        {
            // A nullable Integer takes two ints: a marker, then the value. For example, replyes 3
            // is written as 1, 3, while null is written as a single -1 and reads back as null.
            int tempsiod = parcel.readInt();

            if(tempsiod < 0)
            {
                output_replyes =  null;
            }
            else
            {
                int replyes;
                replyes = parcel.readInt();
                output_replyes = replyes;
            }
        }

        output.setReplyes(output_replyes);

        // Reads must follow writeArgoment's order exactly: creation_time, replyes, club, _id,
        // text, account, points. Club and account each sit behind a -1 or 1 marker.
        output.setClub(
                parcel.readInt() == -1 ? null : readClub(parcel));

        output.set_id(parcel.readString());

        output.setText(parcel.readString());

        // The account marker follows text; -1 leaves the account null.
        output.setAccount(
                parcel.readInt() == -1 ? null : readAccount(parcel));

        Integer output_points;
        {
            int tempsiod = parcel.readInt();

            if(tempsiod < 0)
            {
                output_points =  null;
            }
            else
            {
                int points;
                points = parcel.readInt();
                output_points = points;
            }
        }

        output.setPoints(output_points);

        return output;
    }

    private Club readClub(Parcel parcel)
    {
        Club output = new Club();

        output.image = parcel.readString();

        output.fans_number = parcel.readString();

        output.name = parcel.readString();

        output.opta_comp_name = parcel.readString();

        output.tetractis_id = parcel.readString();

        output.official = parcel.readString();

        output.id = parcel.readString();

        output.category = parcel.readString();

        output.opta_id = parcel.readString();

        ArrayList<String> output_colors;
        {
            // For colors, the leading int is both the null marker and the element count. -1 means
            // a null list, 0 an empty list, and 2 means two strings follow.
            int tempsiod = parcel.readInt();

            if(tempsiod < 0)
            {
                output_colors =  null;
            }
            else
            {
                ArrayList<String> colors = new ArrayList<>();
                int slen = tempsiod;

                for (int i = 0; i < slen; i++)
                {
                    String temp = parcel.readString();

                    colors.add(temp);
                }

                output_colors = colors;
            }
        }

        output.colors = output_colors;

        return output;
    }

    /**
     * Reads screen_name, _id, picture in the same order writeAccount writes them.
     */
    private Account readAccount(Parcel parcel)
    {
        Account output = new Account();

        output.screen_name = parcel.readString();

        output._id = parcel.readString();

        output.picture = parcel.readString();

        return output;
    }

    //
    // writers
    //

    private void writeArgoment(Argoment input, Parcel parcel, int flags)
    {
        // The write order here sets the read order in readArgoment; changing one side alone shifts
        // every later field.
        parcel.writeString(input.getCreation_time());

        if(input.getReplyes() == null)
        {
            parcel.writeInt(-1);
        }
        else
        {
            parcel.writeInt(1);

            int replyes = input.getReplyes();

            parcel.writeInt(replyes);
        }

        if (input.getClub() == null)
        {
            parcel.writeInt(-1);
        }
        else
        {
            parcel.writeInt(1);
            writeClub(input.getClub(), parcel, flags);
        }

        parcel.writeString(input.get_id());

        parcel.writeString(input.getText());

        if (input.getAccount() == null)
        {
            parcel.writeInt(-1);
        }
        else
        {
            parcel.writeInt(1);
            writeAccount(input.getAccount(), parcel, flags);
        }

        if(input.getPoints() == null)
        {
            parcel.writeInt(-1);
        }
        else
        {
            parcel.writeInt(1);

            int points = input.getPoints();

            parcel.writeInt(points);
        }
    }

    private void writeClub(Club input, Parcel parcel, int flags)
    {
        parcel.writeString(input.image);

        parcel.writeString(input.fans_number);

        parcel.writeString(input.name);

        parcel.writeString(input.opta_comp_name);

        parcel.writeString(input.tetractis_id);

        parcel.writeString(input.official);

        parcel.writeString(input.id);

        parcel.writeString(input.category);

        parcel.writeString(input.opta_id);

        // Writes the size rather than 1 as the marker, so readClub knows how many strings to read.
        if (input.colors == null)
        {
            parcel.writeInt(-1);
        }
        else
        {
            parcel.writeInt(input.colors.size());

            for (String color : input.colors)
            {
                parcel.writeString(color);
            }
        }
    }

    private void writeAccount(Account input, Parcel parcel, int flags)
    {
        parcel.writeString(input.screen_name);

        parcel.writeString(input._id);

        parcel.writeString(input.picture);
    }
}

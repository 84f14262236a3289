package com.solvotec.toalk.api.SportData;

import com.solvotec.toalk.api.Clubs.Club;

/**
 * Helpers class designed to provide access to the fields of class com.solvotec.toalk.api.SportData.ToalkData
 * with package private access modifier from outside of that package.
 */
public class ToalkData$$PackageHelper {

  /**
   * Reads the package-private club field for code that cannot reach it directly, such as the
   * parcel wrapper.
   */
  public static Club accessToalkData$FG$club(com.solvotec.toalk.api.SportData.ToalkData receiver) {
    return receiver.club;
  }

  /**
   * Writes the package-private club field on behalf of the parcel reader.
   */
  public static void accessToalkData$FS$club(com.solvotec.toalk.api.SportData.ToalkData receiver, Club value) {
    receiver.club = value;
  }

}

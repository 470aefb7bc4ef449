/*
 * Converts PlayerResponse.StreamingData to and from JSON with Moshi. Reading matches three known
 * keys through an options table, hands each value to a nullable string or list-of-Format adapter,
 * and records in a bitmask which keys appeared. The object is then built by reflection through a
 * constructor that takes that mask plus a marker argument. Writing emits all three keys in fixed
 * order. The reflected constructor is cached in a volatile field shared across calls.
 */
package com.commit451.youtubeextractor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class PlayerResponse_StreamingDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PlayerResponse.StreamingData>() {
  /**
   * selectName returns 0, 1 or 2 in this key order, so reordering the names would send values into
   * the wrong variables.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("hlsManifestUrl", "formats",
      "adaptiveFormats")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "hlsManifestUrl")

  /**
   * One adapter serves both formats and adaptiveFormats because they share the List<Format> type.
   */
  private val nullableListOfFormatAdapter: JsonAdapter<List<PlayerResponse.Format>?> =
      moshi.adapter<List<PlayerResponse.Format>?>(Types.newParameterizedType(List::class.java,
      PlayerResponse.Format::class.java), emptySet(), "formats")

  /**
   * Volatile makes a cached constructor visible to other threads; a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<PlayerResponse.StreamingData>? = null

  override fun toString(): String = "GeneratedJsonAdapter(PlayerResponse.StreamingData)"

  override fun fromJson(reader: JsonReader): PlayerResponse.StreamingData {
    reader.beginObject()
    var hlsManifestUrl: String? = null
    var formats: List<PlayerResponse.Format>? = null
    var adaptiveFormats: List<PlayerResponse.Format>? = null
    // Each cleared bit marks a property read from JSON; set bits fall back to the default value.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          hlsManifestUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // An explicit JSON null still clears its bit, so null is passed instead of the default.
          formats = nullableListOfFormatAdapter.fromJson(reader)
          // If only formats is present, mask0 ends as -3 (0xfffffffd): bit 1 cleared, bits 0 and 2
          // still set, so the other two take defaults.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          adaptiveFormats = nullableListOfFormatAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val localConstructor: Constructor<PlayerResponse.StreamingData> = this.constructorRef
        ?: PlayerResponse.StreamingData::class.java.getDeclaredConstructor(String::class.java,
        List::class.java, List::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The trailing null fills the marker parameter.
    return localConstructor.newInstance(
        hlsManifestUrl,
        formats,
        adaptiveFormats,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: PlayerResponse.StreamingData?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("hlsManifestUrl")
    nullableStringAdapter.toJson(writer, value.hlsManifestUrl)
    writer.name("formats")
    nullableListOfFormatAdapter.toJson(writer, value.formats)
    writer.name("adaptiveFormats")
    nullableListOfFormatAdapter.toJson(writer, value.adaptiveFormats)
    writer.endObject()
  }
}

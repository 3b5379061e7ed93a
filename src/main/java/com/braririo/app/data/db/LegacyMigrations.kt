/*
 * Supplies Room Migration objects for single version steps of the app's database, extending
 * CustomMigrations through its buildLegacyMigration hook. The hook picks one step from a starting
 * version. Version 2 to 3 rewrites the stored JSON menu for five languages. Version 14 to 15 runs
 * statements produced by QueryMigrations. Every other step gets a migration that runs no SQL. The
 * two data-changing migrations live in the companion object, so they are built once and shared,
 * while the empty ones are made fresh on each call; neither kind alters table structure.
 */
package com.braririo.app.data.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Has no state of its own; each call depends only on the version passed in, so one instance can
 * answer any number of calls in any order.
 */
class LegacyMigrations : CustomMigrations() {
    /**
     * Returns the migration from dbVersion to dbVersion + 1, choosing by the target version.
     * Example: dbVersion 2 gives target 3 and the shared MIGRATION_2_3; dbVersion 14 gives 15 and
     * MIGRATION_14_15; dbVersion 7 gives 8 and falls to the else branch, yielding a new
     * Migration(7, 8). There is no range check: a negative version also lands in the else branch,
     * and Int.MAX_VALUE makes dbVersion + 1 wrap to Int.MIN_VALUE, so that object would span
     * Int.MAX_VALUE to Int.MIN_VALUE.
     */
    override fun buildLegacyMigration(dbVersion: Int): Migration =
        when (dbVersion + 1) {
            // Matching on dbVersion + 1 means this branch is reached only for a starting version
            // of 2, the same start version the shared object declares, so the step asked for and
            // the step returned agree.
            3 -> MIGRATION_2_3
            // Only a starting version of 14 reaches this companion object, built as Migration(14,
            // 15). A new data step needs both a branch keyed by its target version and a companion
            // migration whose declared start and end are that key minus one and the key.
            15 -> MIGRATION_14_15
            else -> object : Migration(dbVersion, dbVersion + 1) {
                // Runs no SQL, so the database only advances its version number for this step.
                // Returning an object even when nothing changes gives the caller a Migration for
                // every single-version step, not just the two that rewrite data.
                override fun migrate(database: SupportSQLiteDatabase) {
                    // No changes needed for this version step
                }
            }
        }


    /**
     * Holds the two migrations that change data. As companion properties they are created once per
     * class load and returned as the same instances on every call to buildLegacyMigration, so they
     * must keep no per-call state.
     */
    companion object {
        /**
         * Rewrites the options column of one menu_page row per language: English, Spanish, French,
         * Italian and Portuguese, in that order. Each statement replaces the whole column with a
         * JSON array literal rather than editing parts of it, so any earlier value in a matched
         * row is lost. The statements are independent: an UPDATE whose WHERE clause matches no row
         * changes nothing and raises no error, and the next statement still runs.
         */
        private val MIGRATION_2_3 = object : Migration(2, 3) {
            // Calls execSQL five times in sequence; an exception from any call propagates out of
            // migrate, and the statements after it do not run.
            override fun migrate(database: SupportSQLiteDatabase) {
                // Sets the English menu. Its first entry, id 543, is a group nesting eight entries
                // (ids 340, 345, 337, 336, 341, 338, 343 and 344), and the list has no ids 335 or
                // 4099. That gives six top-level items against fifteen in each other language.
                // Every entry has the same seven keys; leaves carry options null and groups an
                // array, at most two levels deep. The JSON sits inside a single-quoted SQL
                // literal, so any apostrophe added to a title or slug must be written as two
                // apostrophes or the statement will not parse.
                database.execSQL(
                    """UPDATE menu_page SET options = '[
      {
        "id": "543",
        "order": "10",
        "iconClass": "",
        "title": "Trip Planner",
        "shortTitle": "Trip Planner",
        "slug": "new-york-trip-planner",
        "options": [
          {
            "id": "340",
            "order": "50",
            "iconClass": "a-icon--passport",
            "title": "Travel advice",
            "shortTitle": "Travel advice",
            "slug": "travel-advice",
            "options": null
          },
          {
            "id": "345",
            "order": "290",
            "iconClass": "a-icon--healt",
            "title": "Health insurance",
            "shortTitle": "Health insurance",
            "slug": "health-insurance",
            "options": null
          },
          {
            "id": "337",
            "order": "500",
            "iconClass": "a-icon--dollar",
            "title": "Currency",
            "shortTitle": "Currency",
            "slug": "currency",
            "options": null
          },
          {
            "id": "336",
            "order": "600",
            "iconClass": "a-icon--wallet",
            "title": "Prices",
            "shortTitle": "Prices",
            "slug": "prices",
            "options": null
          },
          {
            "id": "341",
            "order": "700",
            "iconClass": "a-icon--cloudy-sun",
            "title": "Climate",
            "shortTitle": "Climate",
            "slug": "climate",
            "options": null
          },
          {
            "id": "338",
            "order": "800",
            "iconClass": "a-icon--date",
            "title": "Public holidays",
            "shortTitle": "Public holidays",
            "slug": "public-holidays",
            "options": null
          },
          {
            "id": "343",
            "order": "900",
            "iconClass": "a-icon--signal-double",
            "title": "Getting around",
            "shortTitle": "Getting around",
            "slug": "getting-around",
            "options": null
          },
          {
            "id": "344",
            "order": "1000",
            "iconClass": "a-icon--accessibility",
            "title": "Traveling with a disability",
            "shortTitle": "Traveling with a disability",
            "slug": "traveling-with-a-disability",
            "options": null
          }
        ]
      },
      {
        "id": "339",
        "order": "25",
        "iconClass": "a-icon--best",
        "title": "History",
        "shortTitle": "History",
        "slug": "history",
        "options": null
      },
      {
        "id": "285",
        "order": "2050",
        "iconClass": "a-icon--compass",
        "title": "Boroughs",
        "shortTitle": "Boroughs",
        "slug": "boroughs",
        "options": [
          {
            "id": "358",
            "order": "100",
            "iconClass": "a-icon--signal",
            "title": "Manhattan",
            "shortTitle": "Manhattan",
            "slug": "manhattan",
            "options": null
          },
          {
            "id": "357",
            "order": "200",
            "iconClass": "a-icon--signal",
            "title": "Brooklyn",
            "shortTitle": "Brooklyn",
            "slug": "brooklyn",
            "options": null
          },
          {
            "id": "361",
            "order": "300",
            "iconClass": "a-icon--signal",
            "title": "Queens",
            "shortTitle": "Queens",
            "slug": "queens",
            "options": null
          },
          {
            "id": "359",
            "order": "400",
            "iconClass": "a-icon--signal",
            "title": "The Bronx",
            "shortTitle": "The Bronx",
            "slug": "bronx",
            "options": null
          },
          {
            "id": "360",
            "order": "500",
            "iconClass": "a-icon--signal",
            "title": "Staten Island",
            "shortTitle": "Staten Island",
            "slug": "staten-island",
            "options": null
          }
        ]
      },
      {
        "id": "297",
        "order": "3000",
        "iconClass": "a-icon--grid",
        "title": "Manhattan neighborhoods",
        "shortTitle": "Manhattan neighborhoods",
        "slug": "manhattan-neighborhoods",
        "options": [
          {
            "id": "365",
            "order": "100",
            "iconClass": "a-icon--signal",
            "title": "Chinatown",
            "shortTitle": "Chinatown",
            "slug": "chinatown",
            "options": null
          },
          {
            "id": "362",
            "order": "200",
            "iconClass": "a-icon--best",
            "title": "Little Italy",
            "shortTitle": "Little Italy",
            "slug": "little-italy",
            "options": null
          },
          {
            "id": "366",
            "order": "300",
            "iconClass": "a-icon--best",
            "title": "Lower East Side",
            "shortTitle": "Lower East Side",
            "slug": "lower-east-side",
            "options": null
          },
          {
            "id": "364",
            "order": "400",
            "iconClass": "a-icon--signal",
            "title": "SoHo",
            "shortTitle": "SoHo",
            "slug": "soho",
            "options": null
          },
          {
            "id": "363",
            "order": "500",
            "iconClass": "a-icon--signal",
            "title": "TriBeCa",
            "shortTitle": "TriBeCa",
            "slug": "tribeca",
            "options": null
          }
        ]
      },
      {
        "id": "290",
        "order": "3100",
        "iconClass": "a-icon--cards",
        "title": "New York Pass",
        "shortTitle": "New York Pass",
        "slug": "new-york-pass",
        "options": null
      },
      {
        "id": "342",
        "order": "3200",
        "iconClass": "a-icon--frame",
        "title": "Films and series",
        "shortTitle": "Films and series",
        "slug": "films-set-new-york",
        "options": null
      }
    ]' WHERE "slug"="general-information" AND "language"="en";""".trimIndent()
                )
                // Sets the Spanish menu as a flat list of fifteen entries, nesting only under ids
                // 285 and 297, which hold five entries each. Ids are the same across languages, so
                // id 342 is the films entry in every list, while titles and slugs are translated.
                // The array order is not the order of the order values: id 339 with order "25"
                // comes after id 344 with "1000". The order values are JSON strings, so a text
                // comparison puts "1000" before "25", while a numeric one puts 25 first.
                database.execSQL(
                    """UPDATE menu_page SET options = '[
      {
        "id": "340",
        "order": "50",
        "iconClass": "a-icon--passport",
        "title": "Documentación necesaria",
        "shortTitle": "Documentación necesaria",
        "slug": "documentacion",
        "options": null
      },
      {
        "id": "345",
        "order": "290",
        "iconClass": "a-icon--healt",
        "title": "Seguro médico",
        "shortTitle": "Seguro médico",
        "slug": "seguro-medico",
        "options": null
      },
      {
        "id": "335",
        "order": "300",
        "iconClass": "a-icon--lang",
        "title": "Idioma",
        "shortTitle": "Idioma",
        "slug": "idioma",
        "options": null
      },
      {
        "id": "337",
        "order": "500",
        "iconClass": "a-icon--dollar",
        "title": "Moneda",
        "shortTitle": "Moneda",
        "slug": "moneda",
        "options": null
      },
      {
        "id": "336",
        "order": "600",
        "iconClass": "a-icon--wallet",
        "title": "Precios",
        "shortTitle": "Precios",
        "slug": "precios",
        "options": null
      },
      {
        "id": "341",
        "order": "700",
        "iconClass": "a-icon--cloudy-sun",
        "title": "El tiempo",
        "shortTitle": "El tiempo",
        "slug": "el-tiempo",
        "options": null
      },
      {
        "id": "338",
        "order": "800",
        "iconClass": "a-icon--date",
        "title": "Días festivos",
        "shortTitle": "Días festivos",
        "slug": "dias-festivos",
        "options": null
      },
      {
        "id": "343",
        "order": "900",
        "iconClass": "a-icon--signal-double",
        "title": "Orientación",
        "shortTitle": "Orientación",
        "slug": "orientacion",
        "options": null
      },
      {
        "id": "344",
        "order": "1000",
        "iconClass": "a-icon--accessibility",
        "title": "Movilidad reducida",
        "shortTitle": "Movilidad reducida",
        "slug": "movilidad-reducida",
        "options": null
      },
      {
        "id": "339",
        "order": "25",
        "iconClass": "a-icon--best",
        "title": "Historia",
        "shortTitle": "Historia",
        "slug": "historia",
        "options": null
      },
      {
        "id": "285",
        "order": "2050",
        "iconClass": "a-icon--compass",
        "title": "Distritos",
        "shortTitle": "Distritos",
        "slug": "distritos-boroughs",
        "options": [
          {
            "id": "358",
            "order": "100",
            "iconClass": "a-icon--signal",
            "title": "Manhattan",
            "shortTitle": "Manhattan",
            "slug": "manhattan",
            "options": null
          },
          {
            "id": "357",
            "order": "200",
            "iconClass": "a-icon--signal",
            "title": "Brooklyn",
            "shortTitle": "Brooklyn",
            "slug": "brooklyn",
            "options": null
          },
          {
            "id": "361",
            "order": "300",
            "iconClass": "a-icon--signal",
            "title": "Queens",
            "shortTitle": "Queens",
            "slug": "queens",
            "options": null
          },
          {
            "id": "359",
            "order": "400",
            "iconClass": "a-icon--signal",
            "title": "Bronx",
            "shortTitle": "Bronx",
            "slug": "bronx",
            "options": null
          },
          {
            "id": "360",
            "order": "500",
            "iconClass": "a-icon--signal",
            "title": "Staten Island",
            "shortTitle": "Staten Island",
            "slug": "staten-island",
            "options": null
          }
        ]
      },
      {
        "id": "297",
        "order": "3000",
        "iconClass": "a-icon--grid",
        "title": "Barrios de Manhattan",
        "shortTitle": "Barrios de Manhattan",
        "slug": "barrios-manhattan",
        "options": [
          {
            "id": "365",
            "order": "100",
            "iconClass": "a-icon--signal",
            "title": "Chinatown",
            "shortTitle": "Chinatown",
            "slug": "chinatown",
            "options": null
          },
          {
            "id": "362",
            "order": "200",
            "iconClass": "a-icon--best",
            "title": "Little Italy",
            "shortTitle": "Little Italy",
            "slug": "little-italy",
            "options": null
          },
          {
            "id": "366",
            "order": "300",
            "iconClass": "a-icon--best",
            "title": "Lower East Side",
            "shortTitle": "Lower East Side",
            "slug": "lower-east-side",
            "options": null
          },
          {
            "id": "364",
            "order": "400",
            "iconClass": "a-icon--signal",
            "title": "SoHo",
            "shortTitle": "SoHo",
            "slug": "soho",
            "options": null
          },
          {
            "id": "363",
            "order": "500",
            "iconClass": "a-icon--signal",
            "title": "TriBeCa",
            "shortTitle": "TriBeCa",
            "slug": "tribeca",
            "options": null
          }
        ]
      },
      {
        "id": "290",
        "order": "3100",
        "iconClass": "a-icon--cards",
        "title": "New York Pass",
        "shortTitle": "New York Pass",
        "slug": "new-york-pass",
        "options": null
      },
      {
        "id": "4099",
        "order": "3150",
        "iconClass": "a-icon--ticket",
        "title": "New York Explorer Pass",
        "shortTitle": "New York Explorer Pass",
        "slug": "new-york-explorer-pass",
        "options": null
      },
      {
        "id": "342",
        "order": "3200",
        "iconClass": "a-icon--frame",
        "title": "Películas y series",
        "shortTitle": "Películas y series",
        "slug": "peliculas-rodadas-nueva-york",
        "options": null
      }
    ]' WHERE "slug"="informacion-general" AND "language"="es";""".trimIndent()
                )
                // Sets the French menu with the same fifteen ids, nesting and order values as the
                // Spanish list; only titles and slugs differ. In this and every other statement,
                // the column names and the matched values in the WHERE clause are both in double
                // quotes. SQLite reads a double-quoted token as a column name when menu_page has a
                // column of that name and as a string literal otherwise. These conditions
                // therefore compare against text only while no column is named like the slug or
                // language value.
                database.execSQL(
                    """UPDATE menu_page SET options = '[
      {
        "id": "340",
        "order": "50",
        "iconClass": "a-icon--passport",
        "title": "Documentation nécessaire",
        "shortTitle": "Documentation nécessaire",
        "slug": "documentation",
        "options": null
      },
      {
        "id": "345",
        "order": "290",
        "iconClass": "a-icon--healt",
        "title": "Assurance voyage",
        "shortTitle": "Assurance voyage",
        "slug": "assurance-maladie",
        "options": null
      },
      {
        "id": "335",
        "order": "300",
        "iconClass": "a-icon--lang",
        "title": "Langue",
        "shortTitle": "Langue",
        "slug": "langue",
        "options": null
      },
      {
        "id": "337",
        "order": "500",
        "iconClass": "a-icon--dollar",
        "title": "Monnaie",
        "shortTitle": "Monnaie",
        "slug": "monnaie",
        "options": null
      },
      {
        "id": "336",
        "order": "600",
        "iconClass": "a-icon--wallet",
        "title": "Prix",
        "shortTitle": "Prix",
        "slug": "prix",
        "options": null
      },
      {
        "id": "341",
        "order": "700",
        "iconClass": "a-icon--cloudy-sun",
        "title": "Le temps",
        "shortTitle": "Le temps",
        "slug": "le-temps",
        "options": null
      },
      {
        "id": "338",
        "order": "800",
        "iconClass": "a-icon--date",
        "title": "Jours fériés",
        "shortTitle": "Jours fériés",
        "slug": "jours-feries",
        "options": null
      },
      {
        "id": "343",
        "order": "900",
        "iconClass": "a-icon--signal-double",
        "title": "Orientation",
        "shortTitle": "Orientation",
        "slug": "orientation",
        "options": null
      },
      {
        "id": "344",
        "order": "1000",
        "iconClass": "a-icon--accessibility",
        "title": "Mobilité réduite",
        "shortTitle": "Mobilité réduite",
        "slug": "mobilite-reduite",
        "options": null
      },
      {
        "id": "339",
        "order": "25",
        "iconClass": "a-icon--best",
        "title": "Histoire",
        "shortTitle": "Histoire",
        "slug": "histoire",
        "options": null
      },
      {
        "id": "285",
        "order": "2050",
        "iconClass": "a-icon--compass",
        "title": "Arrondissements",
        "shortTitle": "Arrondissements",
        "slug": "arrondissements-boroughs",
        "options": [
          {
            "id": "358",
            "order": "100",
            "iconClass": "a-icon--signal",
            "title": "Manhattan",
            "shortTitle": "Manhattan",
            "slug": "manhattan",
            "options": null
          },
          {
            "id": "357",
            "order": "200",
            "iconClass": "a-icon--signal",
            "title": "Brooklyn",
            "shortTitle": "Brooklyn",
            "slug": "brooklyn",
            "options": null
          },
          {
            "id": "361",
            "order": "300",
            "iconClass": "a-icon--signal",
            "title": "Queens",
            "shortTitle": "Queens",
            "slug": "queens",
            "options": null
          },
          {
            "id": "359",
            "order": "400",
            "iconClass": "a-icon--signal",
            "title": "Bronx",
            "shortTitle": "Bronx",
            "slug": "bronx",
            "options": null
          },
          {
            "id": "360",
            "order": "500",
            "iconClass": "a-icon--signal",
            "title": "Staten Island",
            "shortTitle": "Staten Island",
            "slug": "staten-island",
            "options": null
          }
        ]
      },
      {
        "id": "297",
        "order": "3000",
        "iconClass": "a-icon--grid",
        "title": "Quartiers de Manhattan",
        "shortTitle": "Quartiers de Manhattan",
        "slug": "quartiers-manhattan",
        "options": [
          {
            "id": "365",
            "order": "100",
            "iconClass": "a-icon--signal",
            "title": "Chinatown",
            "shortTitle": "Chinatown",
            "slug": "chinatown",
            "options": null
          },
          {
            "id": "362",
            "order": "200",
            "iconClass": "a-icon--best",
            "title": "Little Italy",
            "shortTitle": "Little Italy",
            "slug": "little-italy",
            "options": null
          },
          {
            "id": "366",
            "order": "300",
            "iconClass": "a-icon--best",
            "title": "Lower East Side",
            "shortTitle": "Lower East Side",
            "slug": "lower-east-side",
            "options": null
          },
          {
            "id": "364",
            "order": "400",
            "iconClass": "a-icon--signal",
            "title": "SoHo",
            "shortTitle": "SoHo",
            "slug": "soho",
            "options": null
          },
          {
            "id": "363",
            "order": "500",
            "iconClass": "a-icon--signal",
            "title": "TriBeCa",
            "shortTitle": "TriBeCa",
            "slug": "tribeca",
            "options": null
          }
        ]
      },
      {
        "id": "290",
        "order": "3100",
        "iconClass": "a-icon--cards",
        "title": "New York Pass",
        "shortTitle": "New York Pass",
        "slug": "new-york-pass",
        "options": null
      },
      {
        "id": "4099",
        "order": "3150",
        "iconClass": "a-icon--ticket",
        "title": "New York Explorer Pass",
        "shortTitle": "New York Explorer Pass",
        "slug": "new-york-explorer-pass",
        "options": null
      },
      {
        "id": "342",
        "order": "3200",
        "iconClass": "a-icon--frame",
        "title": "Films et séries",
        "shortTitle": "Films et séries",
        "slug": "films-tournes-new-york",
        "options": null
      }
    ]' WHERE "slug"="informations-pratiques" AND "language"="fr";""".trimIndent()
                )
                // Sets the Italian menu, matching the Spanish and French lists in ids and order
                // values. Entry 340 is the one place in all five statements where shortTitle
                // differs from title ("Documentazione" against "Documentazione necessaria");
                // everywhere else the two fields hold the same text. Because the first line of
                // each literal starts right after the opening quotes with no indent, trimIndent
                // finds no common indent to strip. The stored JSON therefore keeps its line breaks
                // and leading spaces, which JSON parsers ignore.
                database.execSQL(
                    """UPDATE menu_page SET options = '[
      {
        "id": "340",
        "order": "50",
        "iconClass": "a-icon--passport",
        "title": "Documentazione necessaria",
        "shortTitle": "Documentazione",
        "slug": "documentazione",
        "options": null
      },
      {
        "id": "345",
        "order": "290",
        "iconClass": "a-icon--healt",
        "title": "Assicurazione sanitaria",
        "shortTitle": "Assicurazione sanitaria",
        "slug": "assicurazione-sanitaria",
        "options": null
      },
      {
        "id": "335",
        "order": "300",
        "iconClass": "a-icon--lang",
        "title": "Lingua",
        "shortTitle": "Lingua",
        "slug": "lingua",
        "options": null
      },
      {
        "id": "337",
        "order": "500",
        "iconClass": "a-icon--dollar",
        "title": "Moneta",
        "shortTitle": "Moneta",
        "slug": "moneta",
        "options": null
      },
      {
        "id": "336",
        "order": "600",
        "iconClass": "a-icon--wallet",
        "title": "Prezzi",
        "shortTitle": "Prezzi",
        "slug": "prezzi",
        "options": null
      },
      {
        "id": "341",
        "order": "700",
        "iconClass": "a-icon--cloudy-sun",
        "title": "Il tempo",
        "shortTitle": "Il tempo",
        "slug": "il-tempo",
        "options": null
      },
      {
        "id": "338",
        "order": "800",
        "iconClass": "a-icon--date",
        "title": "Giorni festivi",
        "shortTitle": "Giorni festivi",
        "slug": "giorni-festivi",
        "options": null
      },
      {
        "id": "343",
        "order": "900",
        "iconClass": "a-icon--signal-double",
        "title": "Orientarsi",
        "shortTitle": "Orientarsi",
        "slug": "orientarsi",
        "options": null
      },
      {
        "id": "344",
        "order": "1000",
        "iconClass": "a-icon--accessibility",
        "title": "Mobilità ridotta",
        "shortTitle": "Mobilità ridotta",
        "slug": "mobilita-ridotta",
        "options": null
      },
      {
        "id": "339",
        "order": "25",
        "iconClass": "a-icon--best",
        "title": "Storia",
        "shortTitle": "Storia",
        "slug": "storia",
        "options": null
      },
      {
        "id": "285",
        "order": "2050",
        "iconClass": "a-icon--compass",
        "title": "Distretti",
        "shortTitle": "Distretti",
        "slug": "distretti-boroughs",
        "options": [
          {
            "id": "358",
            "order": "100",
            "iconClass": "a-icon--signal",
            "title": "Manhattan",
            "shortTitle": "Manhattan",
            "slug": "manhattan",
            "options": null
          },
          {
            "id": "357",
            "order": "200",
            "iconClass": "a-icon--signal",
            "title": "Brooklyn",
            "shortTitle": "Brooklyn",
            "slug": "brooklyn",
            "options": null
          },
          {
            "id": "361",
            "order": "300",
            "iconClass": "a-icon--signal",
            "title": "Queens",
            "shortTitle": "Queens",
            "slug": "queens",
            "options": null
          },
          {
            "id": "359",
            "order": "400",
            "iconClass": "a-icon--signal",
            "title": "Bronx",
            "shortTitle": "Bronx",
            "slug": "bronx",
            "options": null
          },
          {
            "id": "360",
            "order": "500",
            "iconClass": "a-icon--signal",
            "title": "Staten Island",
            "shortTitle": "Staten Island",
            "slug": "staten-island",
            "options": null
          }
        ]
      },
      {
        "id": "297",
        "order": "3000",
        "iconClass": "a-icon--grid",
        "title": "Quartieri di Manhattan",
        "shortTitle": "Quartieri di Manhattan",
        "slug": "quartieri-manhattan",
        "options": [
          {
            "id": "365",
            "order": "100",
            "iconClass": "a-icon--signal",
            "title": "Chinatown",
            "shortTitle": "Chinatown",
            "slug": "chinatown",
            "options": null
          },
          {
            "id": "362",
            "order": "200",
            "iconClass": "a-icon--best",
            "title": "Little Italy",
            "shortTitle": "Little Italy",
            "slug": "little-italy",
            "options": null
          },
          {
            "id": "366",
            "order": "300",
            "iconClass": "a-icon--best",
            "title": "Lower East Side",
            "shortTitle": "Lower East Side",
            "slug": "lower-east-side",
            "options": null
          },
          {
            "id": "364",
            "order": "400",
            "iconClass": "a-icon--signal",
            "title": "SoHo",
            "shortTitle": "SoHo",
            "slug": "soho",
            "options": null
          },
          {
            "id": "363",
            "order": "500",
            "iconClass": "a-icon--signal",
            "title": "TriBeCa",
            "shortTitle": "TriBeCa",
            "slug": "tribeca",
            "options": null
          }
        ]
      },
      {
        "id": "290",
        "order": "3100",
        "iconClass": "a-icon--cards",
        "title": "New York Pass",
        "shortTitle": "New York Pass",
        "slug": "new-york-pass",
        "options": null
      },
      {
        "id": "4099",
        "order": "3150",
        "iconClass": "a-icon--ticket",
        "title": "New York Explorer Pass",
        "shortTitle": "New York Explorer Pass",
        "slug": "new-york-explorer-pass",
        "options": null
      },
      {
        "id": "342",
        "order": "3200",
        "iconClass": "a-icon--frame",
        "title": "Film e serie",
        "shortTitle": "Film e serie",
        "slug": "film-a-new-york",
        "options": null
      }
    ]' WHERE "slug"="informazioni-generali" AND "language"="it";""".trimIndent()
                )
                // Sets the Portuguese menu with the same ids, order values and nesting as the
                // Spanish, French and Italian lists. Slugs here drop accents while titles keep
                // them, as in Preços with slug precos. The same slug can appear in more than one
                // language, as historia does in the Spanish and Portuguese lists, so matching on
                // language as well as slug limits each statement to one language's row. As the
                // last statement, a failure here leaves the four earlier updates already executed
                // in this migrate call.
                database.execSQL(
                    """UPDATE menu_page SET options = '[
      {
        "id": "340",
        "order": "50",
        "iconClass": "a-icon--passport",
        "title": "Documentação necessária",
        "shortTitle": "Documentação necessária",
        "slug": "documentos",
        "options": null
      },
      {
        "id": "345",
        "order": "290",
        "iconClass": "a-icon--healt",
        "title": "Seguro-saúde",
        "shortTitle": "Seguro-saúde",
        "slug": "seguro-saude",
        "options": null
      },
      {
        "id": "335",
        "order": "300",
        "iconClass": "a-icon--lang",
        "title": "Idioma",
        "shortTitle": "Idioma",
        "slug": "idioma",
        "options": null
      },
      {
        "id": "337",
        "order": "500",
        "iconClass": "a-icon--dollar",
        "title": "Moeda",
        "shortTitle": "Moeda",
        "slug": "moeda",
        "options": null
      },
      {
        "id": "336",
        "order": "600",
        "iconClass": "a-icon--wallet",
        "title": "Preços",
        "shortTitle": "Preços",
        "slug": "precos",
        "options": null
      },
      {
        "id": "341",
        "order": "700",
        "iconClass": "a-icon--cloudy-sun",
        "title": "Tempo",
        "shortTitle": "Tempo",
        "slug": "tempo",
        "options": null
      },
      {
        "id": "338",
        "order": "800",
        "iconClass": "a-icon--date",
        "title": "Feriados",
        "shortTitle": "Feriados",
        "slug": "feriados",
        "options": null
      },
      {
        "id": "343",
        "order": "900",
        "iconClass": "a-icon--signal-double",
        "title": "Orientação",
        "shortTitle": "Orientação",
        "slug": "orientacao",
        "options": null
      },
      {
        "id": "344",
        "order": "1000",
        "iconClass": "a-icon--accessibility",
        "title": "Mobilidade reduzida",
        "shortTitle": "Mobilidade reduzida",
        "slug": "mobilidade-reduzida",
        "options": null
      },
      {
        "id": "339",
        "order": "25",
        "iconClass": "a-icon--best",
        "title": "História",
        "shortTitle": "História",
        "slug": "historia",
        "options": null
      },
      {
        "id": "285",
        "order": "2050",
        "iconClass": "a-icon--compass",
        "title": "Distritos",
        "shortTitle": "Distritos",
        "slug": "distritos-boroughs",
        "options": [
          {
            "id": "358",
            "order": "100",
            "iconClass": "a-icon--signal",
            "title": "Manhattan",
            "shortTitle": "Manhattan",
            "slug": "manhattan",
            "options": null
          },
          {
            "id": "357",
            "order": "200",
            "iconClass": "a-icon--signal",
            "title": "Brooklyn",
            "shortTitle": "Brooklyn",
            "slug": "brooklyn",
            "options": null
          },
          {
            "id": "361",
            "order": "300",
            "iconClass": "a-icon--signal",
            "title": "Queens",
            "shortTitle": "Queens",
            "slug": "queens",
            "options": null
          },
          {
            "id": "359",
            "order": "400",
            "iconClass": "a-icon--signal",
            "title": "Bronx",
            "shortTitle": "Bronx",
            "slug": "bronx",
            "options": null
          },
          {
            "id": "360",
            "order": "500",
            "iconClass": "a-icon--signal",
            "title": "Staten Island",
            "shortTitle": "Staten Island",
            "slug": "staten-island",
            "options": null
          }
        ]
      },
      {
        "id": "297",
        "order": "3000",
        "iconClass": "a-icon--grid",
        "title": "Bairros de Manhattan",
        "shortTitle": "Bairros de Manhattan",
        "slug": "bairros-manhattan",
        "options": [
          {
            "id": "365",
            "order": "100",
            "iconClass": "a-icon--signal",
            "title": "Chinatown",
            "shortTitle": "Chinatown",
            "slug": "chinatown",
            "options": null
          },
          {
            "id": "362",
            "order": "200",
            "iconClass": "a-icon--best",
            "title": "Little Italy",
            "shortTitle": "Little Italy",
            "slug": "little-italy",
            "options": null
          },
          {
            "id": "366",
            "order": "300",
            "iconClass": "a-icon--best",
            "title": "Lower East Side",
            "shortTitle": "Lower East Side",
            "slug": "lower-east-side",
            "options": null
          },
          {
            "id": "364",
            "order": "400",
            "iconClass": "a-icon--signal",
            "title": "SoHo",
            "shortTitle": "SoHo",
            "slug": "soho",
            "options": null
          },
          {
            "id": "363",
            "order": "500",
            "iconClass": "a-icon--signal",
            "title": "TriBeCa",
            "shortTitle": "TriBeCa",
            "slug": "tribeca",
            "options": null
          }
        ]
      },
      {
        "id": "290",
        "order": "3100",
        "iconClass": "a-icon--cards",
        "title": "New York Pass",
        "shortTitle": "New York Pass",
        "slug": "new-york-pass",
        "options": null
      },
      {
        "id": "4099",
        "order": "3150",
        "iconClass": "a-icon--ticket",
        "title": "New York Explorer Pass",
        "shortTitle": "New York Explorer Pass",
        "slug": "new-york-explorer-pass",
        "options": null
      },
      {
        "id": "342",
        "order": "3200",
        "iconClass": "a-icon--frame",
        "title": "Filmes e séries",
        "shortTitle": "Filmes e séries",
        "slug": "filmes-gravados-em-nova-york",
        "options": null
      }
    ]' WHERE "slug"="informacao-geral" AND "language"="pt";""".trimIndent()
                )
            }
        }

        /**
         * Moves from version 14 to 15 by running statements built by QueryMigrations.updateDomain
         * instead of SQL written inline. The exact SQL and the tables it touches depend on that
         * function, and this object adds no statements of its own.
         */
        private val MIGRATION_14_15 = object : Migration(14, 15) {
            // Does no work apart from the loop below, so an empty result from updateDomain leaves
            // the data as it was while the version still moves to 15.
            override fun migrate(database: SupportSQLiteDatabase) {

                // Passes the two host strings in this order, by parameter position. The result is
                // iterated once and each element goes to execSQL in iteration order. If one
                // statement throws, those after it are not run and the exception leaves migrate.
                QueryMigrations.updateDomain("old-guide-site.example", "new-guide-site.example").forEach {
                    // Each element must be one complete SQL statement, since execSQL runs a single
                    // statement and returns no rows.
                    database.execSQL(it)
                }
            }
        }
    }
}

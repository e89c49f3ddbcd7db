#!/usr/bin/env bash
# Android resources for a Maven build with Debian's aapt (Android 10) and framework-res.apk (API 29):
# 1) explode each AAR that Maven copied into $AAR_FILES (and $AAR_TEST_FILES) into its own folder;
# 2) rewrite what aapt2-era AAR resources use and old aapt rejects (same meaning; see normalize, expand_macros);
# 3) give aapt the framework resources newer than API 29 that they name (ids from $ANDROID_ALL_JAR);
# 4) compile the app's res/ and every AAR's res/ into one resource APK ($RESOURCE_APK), R.java for the app;
# 5) R.java for each AAR's package from its R.txt, with the ids of step 4 (app and libraries agree at run time).
# Needs: aapt, android-framework-res (apt), a JDK (javap, jar), unzip or jar, perl, awk, sed.
set -euo pipefail
: "${MANIFEST:?}" "${APP_RES:?}" "${AAR_FILES:?}" "${AAR_DIR:?}" "${R_DIR:?}" "${RESOURCE_APK:?}"
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
# In-house packages whose code uses an R of their own: each gets an R with the app's ids.
EXTRA_R_PACKAGES=(
  com.common.lib
  com.common.operator
  com.common.theone
  com.common.theone.pay
  com.ixmebex.pay
  com.ixmebex.validate
  com.sdk.promotion
  com.torrivio.sdk
)

explode() { # $1 = folder of .aar files, $2 = output folder
  rm -rf "$2"; mkdir -p "$2"
  [ -d "$1" ] || return 0
  for f in "$1"/*.aar; do
    [ -e "$f" ] || continue
    local d="$2/$(basename "$f" .aar)"; mkdir -p "$d"
    if command -v unzip >/dev/null; then unzip -q -o "$f" -d "$d"; else (cd "$d" && jar xf "$f"); fi
  done
}
explode "$AAR_FILES" "$AAR_DIR"
[ -n "${AAR_TEST_FILES:-}" ] && explode "$AAR_TEST_FILES" "$AAR_TEST_DIR"

# Rewrite AAR values into forms that this old aapt accepts, meaning unchanged:
#  <id name="x"/>                          -> <item type="id" name="x"/>
#  <attr format="..." name="android:x"/>   -> <attr name="android:x"/>  (a framework attr is only referenced)
#  <dimen name="x">30%</dimen>            -> <item name="x" type="dimen" format="fraction">30%</item>
#  "@id/x" in layouts and other XML files   -> "@+id/x"  (old aapt takes no forward reference to an id)
normalize() {
  find "$1" -path '*/res/*' -not -path '*/res/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#"@id/#"@+id/#g' 
  find "$1" -path '*/res/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' \
    -e 's#<dimen name="([^"]+)">([-0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g'
}
normalize "$AAR_DIR"

# <macro name="m">v</macro> (aapt2 only): substitute @macro/m by v in every AAR resource file, drop the macro
# definitions - what aapt2 itself does at compile time.
expand_macros() {
  local defs; defs=$(mktemp)
  find "$1" -path '*/res/values*' -name '*.xml' -print0 | xargs -0 -r grep -h -o '<macro name="[^"]*">[^<]*</macro>' > "$defs" || true
  [ -s "$defs" ] || { rm -f "$defs"; return 0; }
  find "$1" -path '*/res/*' -name '*.xml' -print0 | xargs -0 -r grep -l -e '@macro/' -e '<macro ' | \
    MACROS="$defs" xargs -r perl -0pi -e '
      BEGIN { open(my $f, "<", $ENV{MACROS}) or die; my $all = do { local $/; <$f> };
              $m{$1} = $2 while $all =~ /<macro name="([^"]*)">([^<]*)<\/macro>/g }
      s#^[ \t]*<macro name="[^"]*">[^<]*</macro>[ \t]*\n##mg;
      for my $i (1..10) { last unless s#\@macro/([A-Za-z0-9_.]+)#exists $m{$1} ? $m{$1} : "\@macro/$1"#ge }'
  rm -f "$defs"
}
expand_macros "$AAR_DIR"

pkg_of() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -1; }
app_pkg=$(pkg_of "$MANIFEST")
res_args=(-S "$APP_RES")          # first -S wins: the app's own resources go first
for d in "$AAR_DIR"/*/; do
  d=${d%/}
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
done

rm -rf "$R_DIR"; mkdir -p "$R_DIR" "$(dirname "$RESOURCE_APK")"
sym=$(dirname "$RESOURCE_APK")/aapt-symbols; rm -rf "$sym"; mkdir -p "$sym"
# Framework resources newer than API 29 that the AARs name (android:lStar, @android:color/system_*, ...): aapt links
# against API 29, so give it a package "android" of its own with just those names, at their real public ids read
# from android-all's android.R$<type>; it is put before framework-res.apk. It only informs the link: nothing of it
# is packaged, and at run time Robolectric's SDK 35 framework resolves those ids.
include_args=()
if [ -n "${ANDROID_ALL_JAR:-}" ]; then
  fx=$(dirname "$RESOURCE_APK")/framework-extra; rm -rf "$fx"; mkdir -p "$fx/res/values"
  aapt dump resources "$FRAMEWORK_RES" 2>/dev/null | sed -nE 's/.*spec resource 0x01[0-9a-f]{6} android:([a-z]+\/[A-Za-z0-9_.]+):.*/\1/p' | sort -u > "$fx/known"
  find "$APP_RES" "$AAR_DIR" -path '*/res/*' -name '*.xml' -print0 | xargs -0 -r grep -ohE \
      '@android:[a-z]+/[A-Za-z0-9_.]+|\?android:(attr/)?[A-Za-z0-9_]+|name="android:[A-Za-z0-9_]+"|android:[A-Za-z0-9_]+=' | sed -E \
      -e 's#^@android:##' -e 's#^\?android:(attr/)?#attr/#' -e 's#^name="android:([^"]+)"#attr/\1#' -e 's#^android:([^=]+)=#attr/\1#' | sort -u > "$fx/used"
  comm -23 "$fx/used" "$fx/known" > "$fx/missing"
  if [ -s "$fx/missing" ]; then
    { echo '<resources>'
      for ty in $(cut -d/ -f1 "$fx/missing" | sort -u); do
        javap -constants -cp "$ANDROID_ALL_JAR" "android.R\$$ty" 2>/dev/null | sed -nE 's/.*static final int ([A-Za-z0-9_]+) = (-?[0-9]+);/\1 \2/p' > "$fx/ids"
        grep "^$ty/" "$fx/missing" | cut -d/ -f2 | while read -r n; do
          id=$(awk -v n="${n//./_}" '$1==n {printf "0x%08x", $2}' "$fx/ids")
          [ -n "$id" ] || { echo "android-res.sh: android:$ty/$n is not in android-all either" >&2; continue; }
          case $ty in
            attr) case $n in lStar) f=' format="float"' ;; *) f='' ;; esac   # no format: aapt guesses the literal's type
                  echo "  <attr name=\"$n\"$f />" ;;
            style) echo "  <style name=\"$n\" />" ;;
            id) echo "  <item type=\"id\" name=\"$n\" />" ;;
            *) echo "  <item type=\"$ty\" name=\"$n\" format=\"reference\">@null</item>" ;;
          esac
          echo "  <public type=\"$ty\" name=\"$n\" id=\"$id\" />"
        done
      done
      echo '</resources>'; } > "$fx/res/values/extra.xml"
    echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android" />' > "$fx/AndroidManifest.xml"
    echo "android-res.sh: framework resources newer than API 29, from android-all: $(grep -c '<public' "$fx/res/values/extra.xml")" >&2
    aapt package -f -x -M "$fx/AndroidManifest.xml" -S "$fx/res" -F "$fx.apk"
    include_args+=(-I "$fx.apk")
  fi
fi
include_args+=(-I "$FRAMEWORK_RES")
( set -x
  aapt package -f -m --auto-add-overlay ${AAPT_FLAGS:-} --extra-packages "$(IFS=:; echo "${EXTRA_R_PACKAGES[*]}")" \
    -M "$MANIFEST" "${include_args[@]}" "${res_args[@]}" \
    -J "$R_DIR" -F "$RESOURCE_APK" --output-text-symbols "$sym" )

# R for each library package: the symbols listed in that AAR's R.txt, with the ids aapt gave them above
# (the same ids as the app's R, so app and libraries agree at run time).
declare -A lib_txt=()
for d in "$AAR_DIR"/*/; do
  d=${d%/}
  [ -s "$d/R.txt" ] && [ -f "$d/AndroidManifest.xml" ] || continue
  p=$(pkg_of "$d/AndroidManifest.xml")
  [ -n "$p" ] && [ "$p" != "$app_pkg" ] && lib_txt[$p]+="$d/R.txt "
done
for p in "${!lib_txt[@]}"; do
  out="$R_DIR/${p//.//}"; mkdir -p "$out"
  # shellcheck disable=SC2086
  cat ${lib_txt[$p]} | awk -v pkg="$p" -v final="$sym/R.txt" '
    BEGIN { while ((getline l < final) > 0) { split(l, f, " "); k = f[1] " " f[2] " " f[3];
              v = l; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[k] = v } }
    { k = $1 " " $2 " " $3; if (seen[k]++) next
      if (!(k in val)) { missing++; next }   # listed by an older dependency, absent from the linked versions
      if (!($2 in body)) order[++n] = $2
      body[$2] = body[$2] "    public static final " $1 " " $3 " = " val[k] ";\n" }
    END { if (missing) print "android-res.sh: R of " pkg ": " missing " symbols of its R.txt not linked, left out" > "/dev/stderr"
          print "package " pkg ";\n\npublic final class R {"
          for (i = 1; i <= n; i++) print "  public static final class " order[i] " {\n" body[order[i]] "  }"
          print "}" }' > "$out/R.java"
done

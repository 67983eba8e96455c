#!/usr/bin/env bash
# What Gradle's Android plugin would do, for a plain Maven build (run by exec-maven-plugin in generate-sources):
#  1. unpack every AAR: its classes onto the class path (main AARs into target/classes, test-only AARs into
#     target/test-classes), its res/ and assets/ into the resource set;
#  2. aapt (Debian's, API 29 framework) compiles src/main/res with the AARs' res into target/android/resources.ap_
#     and R.java for com.fresh.feed; each library package gets an R whose nested classes extend the app R's;
#  3. the sources to build: src/main/java less the files listed in tools/not-built.txt.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
APP_PACKAGE=com.fresh.feed
# R packages of the project's own modules (one resource table, as Gradle merges them)
OWN_R_PACKAGES="com.elririx.adsupport com.elririx.mediaplayersupport"
# packages whose R the project keeps as source (fixed ids pinned in res/values/public.xml)
KEPT_R_PACKAGES="androidx.cardview"

mkdir -p $T/aars $T/classes $T/test-classes $T/android/assets $T/generated-sources/r

aar_list() { { cat "$1"; echo; } | tr ':' '\n' | grep '\.aar$' || true; }

# aapt 1 does not read a few aapt2-only forms found in newer AARs
sanitize_res() {
  local res=$1
  find "$res" -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g'
  find "$res" -path '*/layout*/*.xml' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
}

unpack() { # $1 = aar, $2 = class dir; echoes the unpack dir
  local aar=$1 dir
  dir=$T/aars/$(basename "$aar" .aar)-$(echo "$aar" | cksum | cut -d' ' -f1)
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    [ -d "$dir/res" ] && sanitize_res "$dir/res"
    touch "$dir/.done"
  fi
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$2"
  done
  echo "$dir"
}

res_args=(-S src/main/res)
lib_packages=""
rm -rf $T/android/assets && mkdir -p $T/android/assets
[ -d src/main/assets ] && cp -r src/main/assets/. $T/android/assets/
mains=$(aar_list $T/aars-main.txt)
for aar in $mains; do
  dir=$(unpack "$aar" $T/classes)
  [ -d "$dir/assets" ] && cp -rn "$dir/assets/." $T/android/assets/
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)
  [ -n "$pkg" ] && lib_packages="$lib_packages $pkg"
done
for aar in $(aar_list $T/aars-all.txt); do
  case " $mains " in *" $aar "*) continue ;; esac
  unpack "$aar" $T/test-classes > /dev/null
done

rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
aapt package -f -m -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  "${res_args[@]}" -A $T/android/assets --auto-add-overlay \
  -J $T/generated-sources/r -F $T/android/resources.ap_

appr=$T/generated-sources/r/${APP_PACKAGE//.//}/R.java
sed -i 's/public static final class /public static class /' "$appr"
nested=$(sed -n 's/^ *public static class \([a-z]*\) {.*/\1/p' "$appr")
for pkg in $(echo $OWN_R_PACKAGES $lib_packages | tr ' ' '\n' | sort -u); do
  case " $KEPT_R_PACKAGES $APP_PACKAGE " in *" $pkg "*) continue ;; esac
  out=$T/generated-sources/r/${pkg//.//}/R.java
  mkdir -p "$(dirname "$out")"
  {
    echo "package $pkg;"
    echo "public final class R {"
    for n in $nested; do echo "  public static final class $n extends $APP_PACKAGE.R.$n {}"; done
    echo "}"
  } > "$out"
done

# the sources that are built: all of src/main/java but what tools/not-built.txt lists
# (BUILD_ALL=1 builds the part under "not built yet" too, to see what it still lacks)
rm -rf $T/src-build
cp -al src/main/java $T/src-build
while read -r path; do
  case "$path" in "# --- not built yet"*) [ "${BUILD_ALL:-0}" = 1 ] && break ;; "#"*|"") continue ;; esac
  rm -rf "$T/src-build/$path"
done < tools/not-built.txt
